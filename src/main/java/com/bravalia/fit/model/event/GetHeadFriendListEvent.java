/*
 * Event object carrying a single boolean flag, set through the constructor and read or changed
 * through its accessor pair.
 */
package com.bravalia.fit.model.event;

public class GetHeadFriendListEvent {



    boolean isSelectMe = false;


    public GetHeadFriendListEvent(boolean isSelectMe) {
        this.isSelectMe = isSelectMe;
    }

    public boolean isSelectMe() {
        return isSelectMe;
    }

    public void setSelectMe(boolean selectMe) {
        isSelectMe = selectMe;
    }
}
