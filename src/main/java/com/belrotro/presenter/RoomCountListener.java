/*
 * Reads the "room_count" field and hands it to the view's requestRoomCount without any status or
 * token check, so whatever getJsonString returns is forwarded as it is.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.utils.JsonUtils;

class RoomCountListener implements Response.Listener<String> {

    final LiveRoomPresenter presenter;

    RoomCountListener(LiveRoomPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleRoomCount(String response) {
        String roomCount = JsonUtils.getJsonString(response, "room_count");
        presenter.view.requestRoomCount(roomCount);
    }

    @Override
    public void onResponse(String response) {
        handleRoomCount(response);
    }
}
