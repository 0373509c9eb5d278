/*
 * Response holder read through getters: code, msg, then data wrapping userListVo. Only
 * UserListVoBean has setters, one for each of its six string fields, so an entry can be created
 * with new and filled from another source.
 */
package com.unicom.yuhetian.ui.others.body;

import java.util.List;

/**
 * user/dept/pageSelectUsDeptUser：部门人员。列表项也由 UserInfoListBody 的人员转换而来。
 */
public class UserListBody {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * There is no setter, so this list is only ever what was parsed from the response.
         */
        private List<UserListVoBean> userListVo;

        public List<UserListVoBean> getUserListVo() { return userListVo; }

        public static class UserListVoBean {
            private String userName;
            private String userId;
            /**
             * Nothing here derives letters from userName; an entry built by hand has to set it
             * itself.
             */
            private String letters;
            private String positionName;
            /**
             * deptNames and deptIds are single strings, in the same form UserInfoListBody uses.
             */
            private String deptNames;
            private String deptIds;

            public String getUserName() { return userName; }

            public void setUserName(String userName) { this.userName = userName; }

            public String getUserId() { return userId; }

            public void setUserId(String userId) { this.userId = userId; }

            public String getLetters() { return letters; }

            public void setLetters(String letters) { this.letters = letters; }

            public String getPositionName() { return positionName; }

            public void setPositionName(String positionName) { this.positionName = positionName; }

            public String getDeptNames() { return deptNames; }

            public void setDeptNames(String deptNames) { this.deptNames = deptNames; }

            public String getDeptIds() { return deptIds; }

            public void setDeptIds(String deptIds) { this.deptIds = deptIds; }
        }
    }
}
