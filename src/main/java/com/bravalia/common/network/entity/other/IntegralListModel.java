/*
 * Groups a user's tasks into four lists (every-day, new-user, other and sgin) plus an int user id.
 * A list can be replaced whole through its setter or grown one task at a time through its add
 * method, which creates an ArrayList on first use. Getters return the stored list itself, not a
 * copy, so changes made through a returned list show up here.
 */
package com.bravalia.common.network.entity.other;

import com.bravalia.common.storage.model.IntegralTask;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:用户积分任务列表
 */
public class IntegralListModel {

    /**
     * everyDayTaskList
     */
    private List<IntegralTask> everyDayTaskList;
    /**
     * newUserTaskList
     */
    private List<IntegralTask> newUserTaskList;
    /**
     * otherTaskList
     */
    private List<IntegralTask> otherTaskList;
    /**
     * sginTaskList
     */
    private List<IntegralTask> sginTaskList;
    /**
     * userId
     */

    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns null if neither the setter nor addEveryDayTaskList has run yet.
     */
    public List<IntegralTask> getEveryDayTaskList() {
        return everyDayTaskList;
    }

    public void setEveryDayTaskList(List<IntegralTask> everyDayTaskList) {
        this.everyDayTaskList = everyDayTaskList;
    }

    public List<IntegralTask> getNewUserTaskList() {
        return newUserTaskList;
    }

    public void setNewUserTaskList(List<IntegralTask> newUserTaskList) {
        this.newUserTaskList = newUserTaskList;
    }

    public List<IntegralTask> getOtherTaskList() {
        return otherTaskList;
    }

    public void setOtherTaskList(List<IntegralTask> otherTaskList) {
        this.otherTaskList = otherTaskList;
    }

    public List<IntegralTask> getSginTaskList() {
        return sginTaskList;
    }

    public void setSginTaskList(List<IntegralTask> sginTaskList) {
        this.sginTaskList = sginTaskList;
    }


    /**
     * The null check creates the list lazily, so the list is non-null right after any add; until
     * then the getter returns null.
     */
    public void addNewUserTaskList(IntegralTask integralTask) {
        if (newUserTaskList == null) {
            newUserTaskList = new ArrayList<>();
        }
        // Adds to whatever list is stored, including one passed to the setter; if that list is
        // unmodifiable, such as one from Collections.emptyList, this throws
        // UnsupportedOperationException. Duplicates are not checked, so adding the same task twice
        // stores it twice.
        newUserTaskList.add(integralTask);
    }

    public void addEveryDayTaskList(IntegralTask integralTask) {
        if (everyDayTaskList == null) {
            everyDayTaskList = new ArrayList<>();
        }
        everyDayTaskList.add(integralTask);
    }

    public void addOtherTaskList(IntegralTask integralTask) {
        if (otherTaskList == null) {
            otherTaskList = new ArrayList<>();
        }
        otherTaskList.add(integralTask);
    }

    /**
     * Same lazy-create-then-append pattern as the other three add methods, applied to
     * sginTaskList.
     */
    public void addSginTaskList(IntegralTask integralTask) {
        if (sginTaskList == null) {
            sginTaskList = new ArrayList<>();
        }
        sginTaskList.add(integralTask);
    }
}
