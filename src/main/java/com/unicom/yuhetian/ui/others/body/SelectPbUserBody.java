/*
 * Response holder read through getters: code, msg, then data wrapping userList. Each UserListBean
 * has setters only for userName, userId, positionName and letters, so an entry built with new and
 * filled that way still has userType and salaryList null.
 */
package com.unicom.yuhetian.ui.others.body;

import java.util.List;

/**
 * attendance/scheduleMobile/queryUserList：可排班人员。列表项也由 ShiftUserBody 的人员转换而来。
 */
public class SelectPbUserBody {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    /**
     * DataBean has no setter, so its userList stays whatever list it was given when the object was
     * filled.
     */
    public static class DataBean {
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() { return userList; }

        public static class UserListBean {
            private String userName;
            private String userId;
            private String positionName;
            /**
             * letters gets no value from userName anywhere here; an entry built by hand carries
             * only what its setter is given.
             */
            private String letters;
            /** R 为增援人员 */
            private String userType;
            private List<SalaryListBean> salaryList;

            public String getUserName() { return userName; }

            public void setUserName(String userName) { this.userName = userName; }

            public String getUserId() { return userId; }

            public void setUserId(String userId) { this.userId = userId; }

            public String getPositionName() { return positionName; }

            public void setPositionName(String positionName) { this.positionName = positionName; }

            public String getLetters() { return letters; }

            public void setLetters(String letters) { this.letters = letters; }

            public String getUserType() { return userType; }

            public List<SalaryListBean> getSalaryList() { return salaryList; }

            /**
             * Each salary entry exposes only stationName, with no setter.
             */
            public static class SalaryListBean {
                private String stationName;

                public String getStationName() { return stationName; }
            }
        }
    }
}
