package com.unicom.yuhetian.ui.login.model

import androidx.lifecycle.LiveData
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.data.db.examine.Examine
import com.unicom.yuhetian.data.db.examine.ExamineDetail
import com.unicom.yuhetian.data.db.examine.ExamineRecord
import com.unicom.yuhetian.ui.login.repository.UserRepository
import com.unicom.yuhetian.ui.others.body.DcItemBody

class UserViewModel(private val mUserRepository: UserRepository) : BaseViewModel() {


    fun queryExamineDetailData(logId: String): LiveData<String>{
        // Only the detailJson field of the detail stored under logId is emitted, not the whole
        // ExamineDetail.
        return emit { mUserRepository.queryExamineDetailData(logId).detailJson }
    }


    /**
     *  保存考试记录
     */
    fun saveExamineRecord(
        logId:String?,
        facePath: String?
    )= launch {
        // Both logId and facePath may be null and are passed into ExamineRecord unchanged.
        mUserRepository.saveExamineRecord(
            ExamineRecord(
                logId,
                facePath
            )
        )
    }


    /**
     *  获取考试记录
     */
    fun getExamineRecords(): LiveData<List<ExamineRecord>> {
        return emit { mUserRepository.queryExamineRecords() }
    }

    fun deleteExamineRecord(record: ExamineRecord)= launch {
        mUserRepository.deleteExamineRecord(record)
    }

    fun clearExamineRecord() =launch {
        mUserRepository.clearExamineRecord()
    }


    fun deleteExamineDetailData(data:ExamineDetail)=launch{
        mUserRepository.deleteExamineDetailData(data)
    }

    fun saveExamineDetailData(data:ExamineDetail)= launch{
        mUserRepository.saveExamineDetailData(data)
    }

    fun saveExamineData(examine: Examine)= launch{
        mUserRepository.saveExamineData(examine)
    }


    /**
     * Copies each stored Examine row into a new AtExamineLogListBean, one per row and in the order
     * the repository returns them. An empty store gives an empty list.
     */
    fun getExamineData(): LiveData<List<DcItemBody.DataBean.AtExamineLogListBean>> {
        return  emit{

            val result= mutableListOf<DcItemBody.DataBean.AtExamineLogListBean>()
            mUserRepository.getExamineData().forEach {
                val atExamineLogListBean = DcItemBody.DataBean.AtExamineLogListBean()
                atExamineLogListBean.createTime =it.createTime
                atExamineLogListBean.deptName = it.deptName
                atExamineLogListBean.endTime =it.endTime
                // A null finishNum or overall becomes 0, so the bean always gets an int instead of
                // null.
                atExamineLogListBean.finishNum = it.finishNum?.toInt() ?:0
                atExamineLogListBean.finishState = it.finishState
                atExamineLogListBean.id = it.id
                atExamineLogListBean.overall =it.overall?.toInt() ?:0
                atExamineLogListBean.receiveUserName = it.receiveUserName
                atExamineLogListBean.taskState = it.taskState
                atExamineLogListBean.type = it.type
                atExamineLogListBean.userRollName = it.userRollName
                result.add(atExamineLogListBean)
            }
            result

        }
    }
}
