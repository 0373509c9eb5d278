/*
 * Holds one page of tasks: code and message, then a DataBean with totalNum and the list of items.
 * The outer classes expose getters only. Each AtExamineLogListBean has a setter for every field,
 * so an item can be built or patched one field at a time.
 */
package com.unicom.yuhetian.ui.others.body;

import java.util.List;

/**
 * attendance/examine/loglist：督查任务列表。列表项也由本地缓存的 Examine 逐项填回。
 */
public class DcItemBody {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }

    public String getMsg() { return msg; }

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * totalNum is an int kept apart from the list's size, and it reads 0 if never set.
         */
        private int totalNum;
        private List<AtExamineLogListBean> atExamineLogList;

        public int getTotalNum() { return totalNum; }

        public List<AtExamineLogListBean> getAtExamineLogList() { return atExamineLogList; }

        /**
         * Items are mutable: any field can be overwritten after creation, so an item shared
         * between two lists changes in both.
         */
        public static class AtExamineLogListBean {
            private String id;
            private String createTime;
            private String endTime;
            private String receiveUserName;
            private String deptName;
            private String finishState;
            private String taskState;
            /**
             * overall and finishNum are primitives, so an absent value reads 0, whereas an absent
             * String field reads null.
             */
            private int overall;
            private int finishNum;
            private String type;
            private String userRollName;

            public String getId() { return id; }

            public void setId(String id) { this.id = id; }

            public String getCreateTime() { return createTime; }

            public void setCreateTime(String createTime) { this.createTime = createTime; }

            public String getEndTime() { return endTime; }

            public void setEndTime(String endTime) { this.endTime = endTime; }

            public String getReceiveUserName() { return receiveUserName; }

            public void setReceiveUserName(String receiveUserName) { this.receiveUserName = receiveUserName; }

            public String getDeptName() { return deptName; }

            public void setDeptName(String deptName) { this.deptName = deptName; }

            public String getFinishState() { return finishState; }

            public void setFinishState(String finishState) { this.finishState = finishState; }

            public String getTaskState() { return taskState; }

            public void setTaskState(String taskState) { this.taskState = taskState; }

            public int getOverall() { return overall; }

            public void setOverall(int overall) { this.overall = overall; }

            public int getFinishNum() { return finishNum; }

            public void setFinishNum(int finishNum) { this.finishNum = finishNum; }

            public String getType() { return type; }

            public void setType(String type) { this.type = type; }

            public String getUserRollName() { return userRollName; }

            public void setUserRollName(String userRollName) { this.userRollName = userRollName; }
        }
    }
}
