/*
 * Response holder read through getters: code, msg, then data wrapping userList. Each UserListBean
 * pairs a user with salaryList; userName and salaryList have setters, but userId has only a
 * getter. SalaryListBean has a getter and a setter for each of its seven string fields, so an
 * entry can be created empty with new and filled field by field.
 */
package com.unicom.yuhetian.ui.others.body;

import java.util.List;

/**
 * attendance/tempScheduleMobile/queryUserSalaryList：人员岗位工资。列表项也由岗位列表与临时加班详情转换而来。
 */
public class TempSalaryBody {
    /**
     * These three top-level fields have getters only, so only the JSON parser fills them.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() { return userList; }

        public static class UserListBean {
            private String userName;
            private String userId;
            private List<SalaryListBean> salaryList;

            public String getUserName() { return userName; }

            public void setUserName(String userName) { this.userName = userName; }

            public String getUserId() { return userId; }

            /**
             * Returns the stored list itself, so any edit a caller makes changes this user's
             * entries.
             */
            public List<SalaryListBean> getSalaryList() { return salaryList; }

            /**
             * Stores the given reference rather than a copy, so later changes to the passed list
             * also show through getSalaryList.
             */
            public void setSalaryList(List<SalaryListBean> salaryList) { this.salaryList = salaryList; }

            /**
             * Field for field, this matches StationListBody's station entry, with every value kept
             * as a string.
             */
            public static class SalaryListBean {
                private String salary;
                private String stationName;
                private String stationId;
                private String regionId;
                private String regionName;
                private String required;
                private String type;

                public String getSalary() { return salary; }

                public void setSalary(String salary) { this.salary = salary; }

                public String getStationName() { return stationName; }

                public void setStationName(String stationName) { this.stationName = stationName; }

                public String getStationId() { return stationId; }

                public void setStationId(String stationId) { this.stationId = stationId; }

                public String getRegionId() { return regionId; }

                public void setRegionId(String regionId) { this.regionId = regionId; }

                public String getRegionName() { return regionName; }

                public void setRegionName(String regionName) { this.regionName = regionName; }

                public String getRequired() { return required; }

                public void setRequired(String required) { this.required = required; }

                public String getType() { return type; }

                public void setType(String type) { this.type = type; }
            }
        }
    }
}
