/*
 * Read-only holder for a person's profile. The outer class carries code, message and data.
 * DataBean carries identity, contact, department, position and face-related strings, plus two
 * nested lists for roles and departments. Fields are private with getters only, and there are no
 * setters or constructors, so from outside the class they can be filled only through reflection.
 */
package com.unicom.yuhetian.ui.login.model;

import java.util.List;

/**
 * user/userById 的响应：人员资料。字段可能为空，调用方自行判空。
 */
public class UserInfoModel {
    /**
     * A primitive int, so it reads 0 when never set, whereas the String fields read null.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    /**
     * Each getter returns the stored value as is; none converts a value or substitutes a default
     * for a missing one.
     */
    public static class DataBean {
        private String userId;
        private String name;
        private String userCode;
        private String idCard;
        private String faceState;
        private String logo;
        private String faceLogo;
        private String positionNames;
        private String deptNames;
        private String phone;
        /** 在职 / 离职 */
        private String state;
        /** 正常 / 请假中 / 离职 */
        private String workState;
        private String createTime;
        private String birthday;
        private String email;
        private String familyPeople;
        private String familyPhone;
        private String sex;
        private String weixin;
        /**
         * Either list is null if never filled, and the getters return the stored reference without
         * copying it.
         */
        private List<UserRoleListBean> userRoleList;
        private List<UserDeptListBean> userDeptList;

        public String getUserId() { return userId; }

        public String getName() { return name; }

        public String getUserCode() { return userCode; }

        public String getIdCard() { return idCard; }

        public String getFaceState() { return faceState; }

        public String getLogo() { return logo; }

        public String getFaceLogo() { return faceLogo; }

        public String getPositionNames() { return positionNames; }

        public String getDeptNames() { return deptNames; }

        public String getPhone() { return phone; }

        public String getState() { return state; }

        public String getWorkState() { return workState; }

        public String getCreateTime() { return createTime; }

        public String getBirthday() { return birthday; }

        public String getEmail() { return email; }

        public String getFamilyPeople() { return familyPeople; }

        public String getFamilyPhone() { return familyPhone; }

        public String getSex() { return sex; }

        public String getWeixin() { return weixin; }

        public List<UserRoleListBean> getUserRoleList() { return userRoleList; }

        public List<UserDeptListBean> getUserDeptList() { return userDeptList; }

        public static class UserRoleListBean {
            private String roleName;
            private String roleId;

            public String getRoleName() { return roleName; }

            public String getRoleId() { return roleId; }
        }

        /**
         * Each department entry carries its own id and name, plus parentDeptNames as a single
         * string.
         */
        public static class UserDeptListBean {
            private String deptName;
            private String deptId;
            private String parentDeptNames;

            public String getDeptName() { return deptName; }

            public String getDeptId() { return deptId; }

            public String getParentDeptNames() { return parentDeptNames; }
        }
    }
}
