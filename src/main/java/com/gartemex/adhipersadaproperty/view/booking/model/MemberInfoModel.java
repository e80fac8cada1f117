package com.gartemex.adhipersadaproperty.view.booking.model;

/**
 * A member's or customer's data (getMemberInfoSvc): status 200 with the data, or another status with
 * the server's message.
 */
public class MemberInfoModel {
    private int status;
    private String message;
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** name, hP1 (mobile), hP2 (phone), email1, idAddr (address), ktpid, npwp and their photos' refs. */
    public static class Data {
        private String name;
        private String hP1;
        private String hP2;
        private String email1;
        private String idAddr;
        private String ktpid;
        private String ktpRef;
        private String npwp;
        private String npwpRef;

        public String getName() {
            return name;
        }

        public String getHP1() {
            return hP1;
        }

        public String getHP2() {
            return hP2;
        }

        public String getEmail1() {
            return email1;
        }

        public String getIdAddr() {
            return idAddr;
        }

        public String getKtpid() {
            return ktpid;
        }

        public String getKtpRef() {
            return ktpRef;
        }

        public String getNpwp() {
            return npwp;
        }

        public String getNpwpRef() {
            return npwpRef;
        }
    }
}
