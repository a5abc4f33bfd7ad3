/*
 * Shows performance indicators for one network element, taken from the hosting activity's intent,
 * in two lists. onCreateView creates the two backing lists, starts an asynchronous fetch and binds
 * each list to a SimpleAdapter. The background task calls the monitoring service and turns any
 * thrown exception into a response flagged FALSE with a message. Back on the UI thread, a FALSE
 * response builds an error dialog; otherwise each returned indicator is sorted into one of the two
 * shared lists. The adapters are then notified and each ListView is resized to the full height of
 * its rows.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.welrarix.bmdp.base.entity.MsgHeader;
import com.welrarix.bmdp.base.entity.po.SitePerformanceDataSrvRequest;
import com.welrarix.bmdp.base.entity.po.SitePerformanceDataSrvResponse;
import com.welrarix.bmdp.core.pojo.resouce.NeInfo;
import com.welrarix.bmdp.service.IMonitorscrenceService;
import com.welrarix.commonui.dialog.view.MyAlertDialog;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.chinamobile.gz.mobileom.R;

import java.lang.reflect.UndeclaredThrowableException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Performance_Fragment extends Fragment {
    /**
     * Read from the intent extra "NeInfo". Its id and object class become the request's site id
     * and site type, so it must be set before download() runs.
     */
    private NeInfo NeInfo;
    private SimpleAdapter adapter1;
    private SimpleAdapter adapter2;
    private ListView lv1,lv2;
    /**
     * Backing data for lv1 and lv2. Each map holds the keys title, time, number and unit, matching
     * the adapters' from-arrays. The adapters keep these same list objects, so the lists are
     * cleared and refilled in place rather than replaced.
     */
    private List<Map<String,String>> businessList;
    private List<Map<String,String>> networkList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout attributes are not resolved
        // against the container.
        View v = inflater.inflate(R.layout.fragment_performance, null);
        NeInfo = (NeInfo) getActivity().getIntent().getSerializableExtra("NeInfo");
        lv1 = (ListView)v.findViewById(R.id.lv1);
        lv2 = (ListView)v.findViewById(R.id.lv2);
        lv1.setFocusable(false);
        lv2.setFocusable(false);
        // Both lists must exist before download(), because execute() runs onPreExecute
        // synchronously on this thread and that step clears them.
        businessList=new ArrayList<>();
        networkList = new ArrayList<>();

        // onPostExecute is posted to the UI thread, so it runs after this method has returned and
        // both adapters below have been created.
        download();
        adapter1 = new SimpleAdapter(getActivity(), businessList, R.layout.performance_listitem,
                new String[]{"title", "time", "number", "unit"},
                new int[]{R.id.per_title, R.id.per_time, R.id.per_number, R.id.unit});
        lv1.setAdapter(adapter1);
        adapter2 = new SimpleAdapter(getActivity(), networkList, R.layout.performance_listitem,
                new String[]{"title", "time", "number", "unit"},
                new int[]{R.id.per_title, R.id.per_time, R.id.per_number, R.id.unit});
        lv2.setAdapter(adapter2);
        return v;
    }

    private void download(){
        new AsyncTask<String, Void, SitePerformanceDataSrvResponse>(){
            @Override
            protected void onPreExecute() {
                businessList.clear();
                networkList.clear();
            };

            @Override
            protected SitePerformanceDataSrvResponse doInBackground(
                    String... params) {
                MsgHeader mr = new MsgHeader();
                SitePerformanceDataSrvRequest request =new SitePerformanceDataSrvRequest();
                request.setSiteId(String.valueOf(NeInfo.getNeId()));
                request.setSiteType(String.valueOf(NeInfo.getObjectClass()));
                SitePerformanceDataSrvResponse response  = new SitePerformanceDataSrvResponse();
                // A non-null response is always returned. Failures are reported through the
                // service flag FALSE plus a message that onPostExecute matches against.
                try{
                    ServiceUtils.initClient();
                    response = ServiceUtils.getBO(IMonitorscrenceService.class).getSitePerformanceDataSrv(mr,request);
                }catch(UndeclaredThrowableException ex){
                    // The service proxy wraps the real failure. Its cause message is compared with
                    // two known texts, and any other text maps to the generic network-error
                    // message.
                    String message = ex.getCause().getMessage();
                    if("连接超时".equals(message)){
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("连接超时");
                    } else if("服务器异常".equals(message)){
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("服务器异常");
                    }else{
                        response.setServiceFlag("FALSE");
                        response.setServiceMessage("网络异常");
                    }
                }catch(Exception e){
                    response.setServiceFlag("FALSE");
                    response.setServiceMessage("网络异常");
                }
                return response;
            }


            @Override
            protected void onPostExecute(final SitePerformanceDataSrvResponse result) {
                // A null service flag counts as success, so a response with no flag set is parsed
                // as data.
                if(result.getServiceFlag() != null && result.getServiceFlag().equalsIgnoreCase("FALSE")){
                    final MyAlertDialog dialog = new MyAlertDialog(getActivity());
                    dialog.setCancelable(true);
                    dialog.setTitle("错误");
                    // Each of the three messages produced in doInBackground is replaced by a
                    // fuller text. Any other FALSE message from the service is shown unchanged.
                    if(result.getServiceMessage().equals("连接超时")){
                        dialog.setMessage("获取数据超时，请稍后重试！");
                    }else if (result.getServiceMessage().equals("服务器异常")){
                        dialog.setMessage("服务器连接失败，请稍后重试");
                    }else if(result.getServiceMessage().equals("网络异常")){
                        dialog.setMessage("获取数据过程中发生错误，请稍后重试");
                    }else{
                        dialog.setMessage(result.getServiceMessage());
                    }
                    dialog.setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }else {


                    SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Calendar c = Calendar.getInstance();
                    Date date1 = c.getTime();
                    formater.format(date1);

                    // Each indicator goes into exactly one list. Those whose index type equals the
                    // fixed label go to businessList (lv1); every other type goes to networkList
                    // (lv2). The service's order is kept within each list.
                    for (int i = 0; i < result.getIndexPerformanceInfoList().size(); i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        if(result.getIndexPerformanceInfoList().get(i).getIndexType().equals("业务规模")){
                            map.put("title",result.getIndexPerformanceInfoList().get(i).getIndexName());
                            map.put("time", result.getIndexPerformanceInfoList().get(i).getTime());
                            map.put("number", result.getIndexPerformanceInfoList().get(i).getIndexValue());
                            map.put("unit",result.getIndexPerformanceInfoList().get(i).getUnit());
                            businessList.add(map);
                        }else {
                            map.put("title",result.getIndexPerformanceInfoList().get(i).getIndexName());
                            map.put("time", result.getIndexPerformanceInfoList().get(i).getTime());
                            map.put("number", result.getIndexPerformanceInfoList().get(i).getIndexValue());
                            map.put("unit",result.getIndexPerformanceInfoList().get(i).getUnit());
                            networkList.add(map);
                        }
                    }

                    // Both adapters are notified so each ListView redraws its new rows. The height
                    // pass below then rebuilds the rows from the same adapters.
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                    setListViewHeightBasedOnChildren(lv1);
                    setListViewHeightBasedOnChildren(lv2);
                }

            }



        }.execute();

    }

    /**
     * Sets a ListView's height to the sum of its row heights plus dividers. Each row is built
     * fresh via getView with no recycled view and measured with unspecified constraints (0, 0).
     * For example, three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364. The ListView
     * must already have layout params.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
