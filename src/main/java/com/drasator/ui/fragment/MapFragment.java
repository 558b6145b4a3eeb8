/*
 * Shows an AMap map with the user's location, puts one marker on it for each project loaded from
 * the server, opens a project detail dialog when a marker is tapped, and sends search text to a
 * results screen. initViews binds the views, makes this fragment the map's location source and
 * requests the marker list with request code 1. onSuccess routes each reply by its request code.
 * The first successful fix is stored in Pub, its city name is geocoded, and location then stops;
 * the geocode reply moves the camera to that city. Tapping a marker reads the id and state stored
 * on it and asks for project details (code 2), and that reply fills and shows the dialog.
 */
package com.drasator.ui.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.drasator.ui.R;
import com.drasator.ui.SearchResultActivity;
import com.drasator.ui.WorkCompeleteDetailActivity;
import com.drasator.ui.WorkDetailOrderActivity;
import com.drasator.ui.WorkDetailWorkingActivity;
import com.drasator.ui.WorkUpdateDetailActivity;
import com.drasator.ui.mvp.Presenter.BasePresenter;
import com.drasator.ui.retrofit.HttpService;
import com.drasator.ui.retrofit.IHttpCallSuccessed;
import com.drasator.ui.util.AMapUtil;
import com.drasator.ui.util.Pub;
import com.drasator.ui.util.ShareDialog;
import com.drasator.ui.util.ToastUtil;

import java.util.List;

/**
 * Map
 */

public class MapFragment extends BaseFragment implements LocationSource,
        AMapLocationListener, AMap.OnMarkerClickListener, IHttpCallSuccessed, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.map_mapview)
    MapView mapView;
    @BindView(R.id.map_query)
    ImageView imageView;
    @BindView(R.id.map_content)
    EditText mContent;
    private Unbinder unbinder;
    private AMap aMap;

    /**
     * Handed over by the map in activate and cleared in deactivate; onLocationChanged forwards
     * fixes only while it is set.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate, then destroyed and nulled in deactivate, so a later activate
     * builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set on the first successful fix, so location is stopped once and later fixes skip that step.
     */
    private boolean mFirstFix = false;
    private GeocodeSearch geocoderSearch;


    /**
     * Wraps dialogview; the views below live inside dialogview, not in the fragment layout, and
     * are filled from the project-detail reply.
     */
    private ShareDialog mProjectDialog;
    private View dialogview;
    TextView mProjectName;
    TextView mProjectState;
    TextView mProjectPerson;
    TextView mProjectCompany;
    TextView mShiGongName;
    TextView mProjectTel;
    TextView mProjectClose;
    TextView mProjectDetail;
    ImageView mProjectImg;

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        // The map view must get onCreate before init calls getMap; the lifecycle overrides below
        // forward resume, pause, state saving and destroy to it.
        mapView.onCreate(savedInstanceState);
        // init runs setUpMap, which registers this fragment as the location source and turns the
        // location layer on, letting the map call activate.
        init();
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Inflated once with no parent; the same view and its children are reused on every marker
        // tap.
        dialogview = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_project_detail, null);
        mProjectName = (TextView) dialogview.findViewById(R.id.map_project_name);
        mProjectState = (TextView) dialogview.findViewById(R.id.map_project_state);
        mProjectPerson = (TextView) dialogview.findViewById(R.id.map_project_person);
        mProjectCompany = (TextView) dialogview.findViewById(R.id.map_project_company);
        mShiGongName = (TextView) dialogview.findViewById(R.id.map_project_sgdanwei);
        mProjectTel = (TextView) dialogview.findViewById(R.id.map_project_tel);
        mProjectClose = (TextView) dialogview.findViewById(R.id.map_project_close);
        mProjectDetail = (TextView) dialogview.findViewById(R.id.map_see_detail);
        mProjectImg = (ImageView) dialogview.findViewById(R.id.map_project_type);
        mProjectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProjectDialog.dismissDialog();
            }
        });

        // Request code 1 marks the marker-list reply so onSuccess can tell it apart from a
        // project-detail reply (code 2).
        HttpService.get().mapInfoList(this, 1, "");
        mProjectDialog = new ShareDialog(1, dialogview, 3);
        // With the search IME action, the keyboard's search key runs the same empty check and
        // navigation as tapping the query image in setClick.
        mContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = mContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast("请输入搜索内容");
                    // Returning false in both branches leaves the editor's default handling of the
                    // action in place.
                    return false;
                }
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("content", content);
                startActivity(intent);
                return false;
            }
        });
    }

    private void init() {
        // The map is fetched only while the field is null, so a repeated init reuses the same
        // AMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setUpMap();
        // These run after setUpMap, so the location button that setUpMap turns on ends hidden,
        // while the location layer stays enabled.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    @OnClick(R.id.map_query)
    public void setClick(View v) {
        // Only the query image is bound to this method, so the switch has a single case.
        switch (v.getId()) {
            case R.id.map_query:
                String content = mContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast("请输入搜索内容");
                    return;
                }

                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("content", content);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getRID() {
        return R.layout.fragment_main;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter: this fragment calls HttpService directly and gets replies through
        // IHttpCallSuccessed.
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive after deactivate has cleared mListener are ignored.
        if (mListener != null && aMapLocation != null) {

            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                String city = aMapLocation.getCity();
                // Shows the fix on the map's location layer.
                mListener.onLocationChanged(aMapLocation);
                // The latest fix is published through Pub's static fields, where other code can
                // read it.
                Pub.localLat=aMapLocation.getLatitude();
                Pub.localLng=aMapLocation.getLongitude();
                // The city name is geocoded so that onGeocodeSearched centres the camera on the
                // city rather than on the exact fix.
                getLatlon(city);
                if (!mFirstFix) {
                    mFirstFix = true;
                    mlocationClient.stopLocation();//一次定位之后关闭定位功能，防止再次调用onLocationChanged()
                }
            } else {
                // A fix with a non-zero error code is only logged; location keeps running and
                // mFirstFix stays false, so a later good fix still stops it.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is built only once; a second activate while a client exists just replaces the
        // listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();

        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is released and nulled so that the next activate creates a new one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * Picks the icon from the state value: 39, 41, 45 and 46 each get their own image, and any
     * other value gets the fallback image. The id and state are stored on the marker as a JSON
     * object that onMarkerClick reads back, and the title holds the id as text.
     */
    private void addMarker(LatLng latLng, int state, int id) {
        BitmapDescriptor icon = null;
        if (state == 39) {
            icon = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.lixiang));
        } else if (state == 41) {
            icon = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.shigong));
        } else if (state == 45) {
            icon = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.zhenggai));
        } else if (state == 46) {
            icon = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.wancheng));
        } else {
            icon = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.navi_map_gps_locked));
        }

        MarkerOptions options = new MarkerOptions();
        options.icon(icon);
        // An anchor of 0.5, 0.5 centres the icon on the coordinate.
        options.anchor(0.5f, 0.5f);
        options.position(latLng);
        Marker marker = aMap.addMarker(options);
        marker.setTitle(id + "");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("state", state);
        marker.setObject(jsonObject);
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (aMap != null) {
            // getIntValue returns 0 for a missing key, so a missing state falls outside the four
            // known values.
            JSONObject obj = (JSONObject) marker.getObject();
            final int id = obj.getIntValue("id");
            final int state = obj.getIntValue("state");

            // For a state outside the four known values, the image keeps whatever the previous tap
            // set.
            if (state == 39) {
                mProjectImg.setImageResource(R.mipmap.lixiang);
            } else if (state == 41) {
                mProjectImg.setImageResource(R.mipmap.shigong);
            } else if (state == 45) {
                mProjectImg.setImageResource(R.mipmap.zhenggai);
            } else if (state == 46) {
                mProjectImg.setImageResource(R.mipmap.wancheng);
            }

            // Request code 2 fetches the details; the dialog is shown only when that reply reaches
            // onSuccess, not here.
            HttpService.get().mapForProject(this, 2, Integer.toString(id));
            // The listener is replaced on each tap, so the detail button uses the id and state of
            // the marker tapped last.
            mProjectDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=null;
                    if (state == 39) {
                        intent = new Intent(getActivity(), WorkDetailOrderActivity.class);
                    } else if (state == 41) {
                        intent = new Intent(getActivity(), WorkDetailWorkingActivity.class);
                    } else if (state == 45) {
                        intent = new Intent(getActivity(), WorkUpdateDetailActivity.class);
                    } else if (state == 46) {
                        intent = new Intent(getActivity(), WorkCompeleteDetailActivity.class);
                    }
                    // Unknown states have no detail screen
                    if (intent != null) {
                        intent.putExtra("id", id);
                        startActivity(intent);
                    }
                    mProjectDialog.dismissDialog();
                }
            });
        }
        // Returning true marks the tap as handled, so the map skips its default marker behaviour.
        return true;
    }


    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 1:
                // The reply is parsed as a JSON array whose objects need lat, lng, state and id; a
                // null or empty list adds no markers.
                List<JSONObject> json = JSONObject.parseArray(result, JSONObject.class);
                if (json != null && json.size() > 0) {
                    addMapMarkers(json);
                }

                break;
            case 2:
                Log.e("data", result);
                JSONObject object = JSON.parseObject(result);
                mProjectName.setText(object.getString("itemName"));
                // typeDicId values 29 to 35 each map to a fixed label, and any other value leaves
                // the label empty.
                int type = object.getIntValue("typeDicId");

                String typeStr = "";
                if (type == 29) {
                    typeStr = "有限设备";
                } else if (type == 30) {
                    typeStr = "无线设备";
                } else if (type == 31) {
                    typeStr = "室内分布";
                } else if (type == 32) {
                    typeStr = "通信线路";
                } else if (type == 33) {
                    typeStr = "通信管道";
                } else if (type == 34) {
                    typeStr = "通信电源";
                } else if (type == 35) {
                    typeStr = "通信宽带";
                }
                mProjectState.setText("" + typeStr);
                mProjectCompany.setText(object.getString("buildName"));
                mShiGongName.setText(object.getString("consName"));
                mProjectPerson.setText(object.getString("name"));
                mProjectTel.setText(object.getString("tel"));

                mProjectDialog.showDialog(mContent);
                break;
        }
    }

    @Override
    public void onFail(String errMsg, int requestCode) {

    }

    /**
     * 填充地图标记
     *
     * @param json
     */
    public void addMapMarkers(List<JSONObject> json) {
        // Markers are added in list order, so duplicate entries in the reply give duplicate
        // markers.
        for (int i = 0; i < json.size(); i++) {
            LatLng latLng = new LatLng(json.get(i).getDoubleValue("lat"), json.get(i).getDoubleValue("lng"));
            addMarker(latLng, json.get(i).getIntValue("state"), json.get(i).getIntValue("id"));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only the first match is used; on failure or with no match, the camera stays where it is.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                // The camera animates to the match at zoom level 8.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        AMapUtil.convertToLatLng(address.getLatLonPoint()), 8));
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 地理编码查询接口
     *
     * @param city
     */
    public void getLatlon(String city) {
        // The city name serves both as the address and as the city that limits the search.
        GeocodeQuery query = new GeocodeQuery(city, city);// 第一个参数表示地址，第二个参数表示查询城市
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

}
