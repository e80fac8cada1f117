package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * Plain holder for a jobStatus code and its display name (GetLookupAdditionalInfoBookingSvc).
 */
public class JobStatusModel {
    String jobStatus;
    String jobStatusName;

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getJobStatusName() {
        return jobStatusName;
    }

    public void setJobStatusName(String jobStatusName) {
        this.jobStatusName = jobStatusName;
    }
}
