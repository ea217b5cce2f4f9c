/*
 * Builds a three-wheel province, city and district picker inside an AlertDialog and hands the
 * chosen province and city to a CityPickListener on confirm. The constructor inflates and injects
 * the view, makes this object the change listener of all three wheels, then parses
 * province_data.xml from assets into name arrays and lookup maps. Turning the province wheel
 * refills the city wheel, which in turn refills the district wheel; turning the district wheel
 * records that district's name and code. The constructor's order matters: the wheels exist only
 * after injection, and the maps must be loaded before any wheel is filled.
 */
package com.belrotro.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.mrwujay.cascade.model.CityModel;
import com.mrwujay.cascade.model.DistrictModel;
import com.mrwujay.cascade.model.ProvinceModel;
import com.mrwujay.cascade.service.XmlParserHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 省市区选择对话框
 */
public class CityPickerDialog implements OnWheelChangedListener {

    @ViewInject(R.id.id_province)
    private WheelView provinceWheel;
    @ViewInject(R.id.id_city)
    private WheelView cityWheel;
    @ViewInject(R.id.id_district)
    private WheelView districtWheel;

    private Context context;//上下文
    private AlertDialog dialog;
    private CityPickListener listener;

    /**
     * Maps each province name to its city names, in the order the XML lists them.
     */
    protected Map<String, String[]> cityMap = new HashMap<>();
    /**
     * Maps each city name to its district names; two cities with the same name share one key, and
     * the one parsed later wins.
     */
    protected Map<String, String[]> districtMap = new HashMap<>();
    /**
     * Maps each district name to its zipcode; a district name that repeats keeps the last code
     * parsed.
     */
    protected Map<String, String> districtCodes = new HashMap<>();

    protected String selectedProvince;
    protected String selectedCity;
    /**
     * Both start empty and are set from the first district during loading, then again each time
     * the district wheel turns.
     */
    protected String selectedDistrict = "";
    protected String selectedCode = "";
    protected String[] provinces;

    /**
     * Injection, listener registration and data loading must run in this order, because each step
     * uses what the one before it set up.
     */
    public CityPickerDialog(Context context) {
        this.context = context;
        createDialog();
        bindWheelListeners();
        initWheels();
    }

    private void createDialog() {
        View view = View.inflate(context, R.layout.dialog_city_picker, null);
        //只要是事件的注入，全部需要去初始化，如果是点击事件，那么不仅仅要注入，还要在OnClick中完成逻辑
        ViewUtils.inject(this, view);
        // The dialog is only created here; show() displays it.
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
    }

    //滑动滚轮
    private void bindWheelListeners() {
        // All three wheels report to the same onChanged, which tells them apart by reference.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
    }

    private void initWheels() {
        //加载城市数据
        loadCityData();
        // Needs provinces to have been filled by loadCityData above.
        provinceWheel.setViewAdapter(new ArrayWheelAdapter(context, provinces));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);

        districtWheel.setVisibleItems(7);

        //初始化城市
        updateCities();
        //初始化区
        updateDistricts();

    }

    /**
     * Takes the city at the city wheel's current row from the selected province's array and stores
     * it as selectedCity. It then fills the district wheel with that city's districts, or with one
     * blank row if none are mapped. It reads selectedProvince, so updateCities must have run
     * first.
     */
    private void updateDistricts() {
        int currentItem = cityWheel.getCurrentItem();
        selectedCity = cityMap.get(selectedProvince)[currentItem];

        String districts[] = districtMap.get(selectedCity);
        if (districts == null) {
            districts = new String[]{""};
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(context, districts);
        districtWheel.setViewAdapter(adapter);
        // Going back to row 0 keeps the position inside the new list; for example, row 5 would not
        // exist for a city with three districts.
        districtWheel.setCurrentItem(0);
    }

    public void show() {
        dialog.show();
    }

    public void setListener(CityPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue is the new row index; for districts it indexes the same array the wheel shows,
        // so selectedDistrict and selectedCode follow the visible row.
        if (wheel == provinceWheel) {//改变了省份
            updateCities();
        } else if (wheel == cityWheel) {//改变了城市
            updateDistricts();
        } else if (wheel == districtWheel) {//改变了区
            selectedDistrict = districtMap.get(selectedCity)[newValue];
            selectedCode = districtCodes.get(selectedDistrict);
        }
    }

    /**
     * 根据省份更新城市
     */
    private void updateCities() {
        // Takes the province at the province wheel's row and fills the city wheel with its cities
        // or one blank row. It resets the city wheel to row 0 and then refreshes the districts, so
        // all three wheels agree.
        int currentItem = provinceWheel.getCurrentItem();
        selectedProvince = provinces[currentItem];
        String[] cities = cityMap.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(context, cities);
        cityWheel.setViewAdapter(adapter);
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }

    /**
     * 加载城市信息
     */
    protected void loadCityData() {
        AssetManager manager = context.getAssets();
        try {
            // SAX parsing through XmlParserHandler yields a list of ProvinceModel, each holding
            // nested city and district lists.
            InputStream inputStream = manager.open("province_data.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(inputStream, handler);
            inputStream.close();
            List<ProvinceModel> provinceList = handler.getDataList();
            // The first province, its first city and that city's first district become the
            // starting selection, which matches row 0 of each wheel.
            if (provinceList != null && !provinceList.isEmpty()) {
                selectedProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();
                    selectedDistrict = districtList.get(0).getName();
                    selectedCode = districtList.get(0).getZipcode();
                }
            }
            // Flattens the tree: provinces gets every province name in order, cityMap gets each
            // province's city names, districtMap gets each city's district names, and
            // districtCodes gets every district's zipcode.
            provinces = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                provinces[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];

                    for (int k = 0; k < districtList.size(); k++) {
                        DistrictModel districtModel = new DistrictModel(districtList.get(k)
                                .getName(), districtList.get(k).getZipcode());
                        districtCodes.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    districtMap.put(cityNames[j], distrinctNameArray);
                }
                cityMap.put(provinceList.get(i).getName(), cityNames);
            }

        } catch (Throwable e) {
            // Any failure while opening or parsing is printed and swallowed, leaving the maps and
            // arrays as far as they were filled.
            e.printStackTrace();
        }


    }

    @OnClick({R.id.id_cancel, R.id.id_confirm})
    public void onClick(View v) {
        // Cancel only closes. Confirm sends selectedProvince and selectedCity to the listener and
        // closes, but with no listener set the dialog stays open.
        if (v.getId() == R.id.id_cancel) {
            dialog.dismiss();
        } else {
            if (listener != null) {
                listener.onCitySelect(selectedProvince, selectedCity);
                dialog.dismiss();
            }

        }
    }
}
