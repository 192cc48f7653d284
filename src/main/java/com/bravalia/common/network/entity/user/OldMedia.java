/*
 * Wraps one list of OldMedalModel behind a getter and setter; unlike GradeModel it is not
 * Serializable.
 */
package com.bravalia.common.network.entity.user;

import java.util.List;

public class OldMedia {
    private List<OldMedalModel> list;

    public List<OldMedalModel> getList() {
        return list;
    }

    public void setList(List<OldMedalModel> list) {
        this.list = list;
    }
}
