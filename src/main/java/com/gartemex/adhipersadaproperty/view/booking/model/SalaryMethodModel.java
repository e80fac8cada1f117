/*
 * Holds a salary method code and its display name as a mutable pair. The fields are
 * package-private, have plain getters and setters, and both start as null.
 */
package com.gartemex.adhipersadaproperty.view.booking.model;

public class SalaryMethodModel {
    String salaryMethod;
    String salaryMethodName;

    public String getSalaryMethod() {
        return salaryMethod;
    }

    public void setSalaryMethod(String salaryMethod) {
        this.salaryMethod = salaryMethod;
    }

    public String getSalaryMethodName() {
        return salaryMethodName;
    }

    public void setSalaryMethodName(String salaryMethodName) {
        this.salaryMethodName = salaryMethodName;
    }
}
