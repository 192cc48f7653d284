/*
 * Draws one finished workout's route on an AMap MapView. Drawing needs two things, the chart
 * points from setLocationList and the map's loaded callback, and whichever arrives second triggers
 * initLocationList. The points are written out as a semicolon-separated text, parsed back into
 * LatLng values with MapUtil, and then drawn as start and end markers and a yellow-to-green
 * gradient polyline, with the camera fitted to the route. The fragment passes its own create,
 * resume, pause, save and destroy callbacks on to the MapView.
 */
package com.bravalia.fit.view.sport.map;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.TraceListener;
import com.bravalia.common.base.BaseFragment;
import com.bravalia.common.base.BaseViewModel;
import com.bravalia.common.network.entity.sport.SportResultModel;
import com.bravalia.common.utils.ToastUtils;
import com.bravalia.commonui.utils.UIHelper;
import com.bravalia.fit.R;
import com.bravalia.fit.databinding.FragmentAmappathrecordBinding;
import com.bravalia.fit.util.aMap.MapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单次运动轨迹回放
 */

public class AMapPathRecordFragment extends BaseFragment<BaseViewModel,FragmentAmappathrecordBinding>
        implements AMap.OnMapLoadedListener, TraceListener {

    private AMap map;

    /**
     * This flag and locationList together let the points and the map load arrive in either order.
     */
    private boolean isMapLoaded = false;

    // 原始轨迹
    private List<LatLng> mOriginLatLngList;

    private List<SportResultModel.ChartBean> locationList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView must get onCreate with the saved state before getMap is used in initViews.
        mBinding.mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        map = mBinding.mMapView.getMap();
        map.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        map.setTrafficEnabled(false);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        map.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.mMapView.onDestroy();
    }

    /**
     * 轨迹回放 监听
     */
    @Override
    public void onRequestFailed(int lineID, String errorInfo) {

    }

    /**
     * 轨迹回放 监听
     */
    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    /**
     * 轨迹回放 监听
     */
    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waitingtime) {

    }

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;
        // If the points have not arrived yet, setLocationList draws them later.
        if (locationList == null) return;

        initLocationList();
    }

    public void initLocationList() {
        // Every point gets the same timestamp, the time of this call, and 0.0 for the last two
        // fields. Two points become "x1,y1,lbs,t,0.0,0.0;x2,y2,lbs,t,0.0,0.0".
        long nowTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        int size = locationList.size();
        for (int position = 0; position < size; position++) {
            sb.append(locationList.get(position).getX())
                    .append(",")
                    .append(locationList.get(position).getY())
                    .append(",lbs,")
                    .append(nowTime)
                    .append(",0.0,0.0");
            // The separator goes only between points, so the text has no trailing semicolon.
            if (position + 1 != size) {
                sb.append(";");
            }
        }

        List locations = MapUtil.parseLocations(sb.toString());
        // Fewer than two parsed points cannot form a line, so a toast is shown and nothing is
        // drawn. An empty list gives an empty string and ends here.
        if (locations == null || locations.size() < 2) {
            ToastUtils.showToast("数据太少");
            return;
        }

        mOriginLatLngList = MapUtil.parseLatLngList(locations);

        showSportPath();
    }

    /**
     * Relies on initLocationList having ensured at least two points, so indexing the first and
     * last points is valid.
     */
    private void showSportPath() {
        // 开始和结束地点
        map.addMarker(new MarkerOptions()
                .position(mOriginLatLngList.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start)));
        map.addMarker(new MarkerOptions()
                .position(mOriginLatLngList.get(mOriginLatLngList.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end)));

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        int startColor = Color.parseColor("#FFFF00");
        int endColor = Color.parseColor("#00FF00");
        List<Integer> colorValues = new ArrayList<>();
        int listSize = mOriginLatLngList.size();
        for (int position = 0; position < listSize; position++) {
            // The fraction is position divided by the size, so it runs from 0 up to (n-1)/n and
            // the last point is never fully green. With 4 points the fractions are 0, 0.25, 0.5
            // and 0.75.
            colorValues.add((Integer) argbEvaluator.evaluate((float) position / listSize, startColor, endColor));
        }

        // 轨迹路线
        map.addPolyline(new PolylineOptions()
                .width(20)
                .colorValues(colorValues)
                .geodesic(true)
                .useGradient(true)
                .addAll(mOriginLatLngList));

        // 定位到路线中间
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getBounds(), 200, 200,
                UIHelper.dp2px(100), UIHelper.dp2px(300)));
    }

    /**
     * 得到所画路线的边界，在绘制路线或轨迹回放设置视野时需要用到。
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // With no parsed route, the builder is built without any points.
        if (mOriginLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mOriginLatLngList.size(); i++) {
            b.include(mOriginLatLngList.get(i));
        }
        return b.build();
    }

    public void setLocationList(List<SportResultModel.ChartBean> locationList) {
        this.locationList = locationList;

        // The list is always stored. It is drawn at once only if the map has already loaded, and
        // otherwise onMapLoaded draws it.
        if (!isMapLoaded) return;

        initLocationList();
    }
}
