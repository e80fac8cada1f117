package com.gartemex.adhipersadaproperty.view.loginregister.model;

/**
 * One member type of getMemberTypeProject: the code sent as agentType and the name shown.
 */
public class AgenTypeModel {
    private String memberType;
    private String memberTypeName;

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getMemberTypeName() {
        return memberTypeName;
    }

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }
}
