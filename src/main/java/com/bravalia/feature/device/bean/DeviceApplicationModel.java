/*
 * Serializable holder for a list of ApplicationModel entries, so the whole list can be passed
 * where a single Serializable value is expected.
 */
package com.bravalia.feature.device.bean;

import com.bravalia.common.network.entity.mine.ApplicationModel;

import java.io.Serializable;
import java.util.List;

public class DeviceApplicationModel implements Serializable {
    private List<ApplicationModel> applicationModelList;

    /**
     * Stores the given list reference as is, so later changes to that list show through the
     * getter.
     */
    public DeviceApplicationModel(List<ApplicationModel> applicationModelList) {
        this.applicationModelList = applicationModelList;
    }

    public List<ApplicationModel> getApplicationModelList() {
        return applicationModelList;
    }

    public void setApplicationModelList(List<ApplicationModel> applicationModelList) {
        this.applicationModelList = applicationModelList;
    }
}
