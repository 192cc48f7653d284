/*
 * Tracks progress on locally stored points tasks and credits their scores. A progress call loads
 * the task through IntegralTaskDao, adds to or sets its current value, saves it and posts
 * RefreshIntegralEvent so views redraw. TASK_OTHER_VIP and TASK_OTHER_INSTALL_DIAL also upload a
 * record, and on server success saveLocalScore marks them over and adds their score to the stored
 * user's total. The sign-in score is read from the list IntegralTaskDao.findTasks(4) returns,
 * indexed by day count.
 */
package com.bravalia.common.work;

import com.bravalia.common.network.BaseObserver;
import com.bravalia.common.network.NetworkScheduler;
import com.bravalia.common.network.RetrofitManager;
import com.bravalia.common.network.entity.user.SaveBatchIntegralRecordModel;
import com.bravalia.common.storage.IntegralTaskDao;
import com.bravalia.common.storage.UserDao;
import com.bravalia.common.storage.model.IntegralTask;
import com.bravalia.common.storage.model.UserModel;
import com.bravalia.common.temp.event.RefreshIntegralEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntegralTaskBiz {
    public static final int TASK_USER_INFO = 1;
    // 首次绑定设备
    public static final int TASK_FIRST_BIND_DEVICE = 2;
    // 首次分享
    public static final int TASK_FIRST_SHARE = 3;
    // 首次健康学院课程
    public static final int TASK_FIRST_LEARN_COURSE = 4;
    // VIP新人首次开通
    public static final int TASK_VIP = 5;
    // 每日行程超过3公里
    public static final int TASK_EVERYDAY_3KM = 6;
    // 每日步数超过8000步
    public static final int TASK_EVERYDAY_8000_STEP = 7;
    // 每日学习一门健康学院课程
    public static final int TASK_EVERYDAY_LEARN_COURSE = 8;
    // 每日分享
    public static final int TASK_EVERYDAY_SHARE = 9;
    // 每日点赞总数达到3次
    public static final int TASK_EVERYDAY_3LIKE = 10;
    // 每日浏览广告任务
    public static final int TASK_EVERYDAY_LOOK_AD = 11;
    // 每日家族健康贡献值达标
    public static final int TASK_EVERYDAY_FAMILY_HEALTH = 12;
    // 安装表盘
    public static final int TASK_OTHER_INSTALL_DIAL = 13;
    // 开通vip任务
    public static final int TASK_OTHER_VIP = 14;
    // 佩戴奖牌
    public static final int TASK_OTHER_MEDAL = 15;
    // 用户等级任务
    public static final int TASK_OTHER_USER_GRADE = 16;

    public static final int TASK_EVERYDAY_LOOK_AD_VIDEO = 30;

    /***
     * 完成指定任务
     */
    public static void integralTaskDone(int taskId) {
        // Adds 1 to the task's current value.
        integralTaskDone(taskId, 1, 0);
    }

    /***
     * 完成指定任务
     * @param type 0 累加当前值，其他 直接设置当前值
     */
    public static void integralTaskDone(int taskId, float currentValue, int type) {
        IntegralTask record = IntegralTaskDao.findTask(taskId);
        // An unknown task id does nothing: no save, event or upload.
        if (record == null) {
            //没有该任务
            return;
        }

        // saveLocalScore sets isOver to 1 after an upload succeeds; from then on every call for
        // the task returns here.
        if (record.isOver() == 1) {
            //如果任务已经完成了，就不能再完成
            return;
        }

        // Once the target is reached, later calls change no value, so type != 0 cannot lower a
        // reached value; only the vip and dial tasks go on to upload again.
        if (record.getCurrentValue() >= record.getComparingValue()) {
            //当前值已经满足要求了
            if (taskId != TASK_OTHER_VIP && taskId != TASK_OTHER_INSTALL_DIAL) {
                return;
            }
        } else if (type == 0) {
            record.addCurrentValue(currentValue);
        } else {
            record.setCurrentValue(currentValue);
        }
        // Reached after a value change, or with the value unchanged for the two upload tasks once
        // their target is met.
        IntegralTaskDao.setTask(record);
        EventBus.getDefault().post(new RefreshIntegralEvent());
        //上传
        if (taskId == TASK_OTHER_VIP || taskId == TASK_OTHER_INSTALL_DIAL) {
            // Only these two tasks upload at once, and they do so on every accepted call, not
            // only when the target is reached.
            List<SaveBatchIntegralRecordModel> recordList = new ArrayList<>();
            // The record holds the time in whole seconds, so 12,345 ms becomes 12, plus the task's
            // id and score.
            recordList.add(new SaveBatchIntegralRecordModel(System.currentTimeMillis() / 1000, record.getId(), record.getTaskScore()));
            // Only success is handled: until it arrives the task stays not over, so the next call
            // for it uploads again.
            RetrofitManager.Companion.getInstance().getApiUser().saveBatchIntegralRecord(recordList)
                    .compose(NetworkScheduler.INSTANCE.compose())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            //保存本地积分到缓存
                            IntegralTaskBiz.saveLocalScore(recordList);
                            //刷新视图
                            EventBus.getDefault().post(new RefreshIntegralEvent());
                        }
                    });
        }

    }

    /***
     * 根据积分规则获取用户签到得到的积分
     */
    public static int getSignIntegral(int signDays) {
        // The score comes from the entry at index signDays, clamped to the list: with 7 entries,
        // day 3 gives index 3, day 10 gives index 6 and day -2 gives index 0. A null or empty list
        // gives 0.
        List<IntegralTask> tasks = IntegralTaskDao.findTasks(4);
        if (tasks == null || tasks.isEmpty()) {
            return 0;
        } else {
            if (signDays < 0) {
                signDays = 0;
            } else if (signDays + 1 > tasks.size()) {
                signDays = tasks.size() - 1;
            }
            return tasks.get(signDays).getTaskScore();
        }
    }

    /***
     * 保存积分到本地数据库
     */
    public static void saveLocalScore(List<SaveBatchIntegralRecordModel> recordList) {
        // Totals the scores of every record, including ones whose task is not found locally, marks
        // each found task over and adds the total to the stored user once; with no user the total
        // is dropped but the tasks stay marked.
        int score = 0;
        for (SaveBatchIntegralRecordModel m : recordList) {
            score += m.getTaskScore();
            IntegralTask record = IntegralTaskDao.findTask(m.getTaskId());
            if (record != null) {
                record.setOver(1);
                IntegralTaskDao.setTask(record);
            }
        }
        UserModel user = UserDao.getUser();
        if (user != null) {
            user.setIntegralScore(user.getIntegralScore() + score);
            UserDao.editUser(user);
        }

    }
}
