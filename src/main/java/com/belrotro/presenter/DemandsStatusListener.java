/*
 * Success path of DemandLoader.loadDemandList, treating each reply as a further page of demands.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class DemandsStatusListener implements Response.Listener
{
  final DemandLoader presenter;

  DemandsStatusListener(DemandLoader presenter)
  {
    this.presenter = presenter;
  }

  public void handleDemandList(String response)
  {
    if (!TextUtils.isEmpty(response)) {
      String status = JsonUtils.getJsonString(response, "status");
      // Status "2" means no more pages and returns early; status "0" is dropped.
      if ("2".equals(status)) {
        presenter.callback.onLoadEnd();
        return; }
      if (!("0".equals(status)))
      {
        // parseDemands also requires status "1", so only that status reaches onLoadMoreSuccess;
        // for example, status "3" parses to null and is dropped.
        List newDemands = presenter.parseDemands(response);
        if (newDemands != null)
          presenter.callback.onLoadMoreSuccess(newDemands); 
      }
    }
  }

  @Override
  public void onResponse(Object response) {
    handleDemandList((String)response); }

}
