/*
 * Base fragment that builds its view in onCreateView through initView, applies the arguments and
 * sets up child views. Once the view is created, it attaches listeners and requests data.
 * Subclasses can override onEvent to react to action-bar clicks.
 */
package com.belrotro.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrotro.eventBean.EventActionBarClickBean;

public abstract  class BaseFragment extends Fragment {

    protected View rootView ;

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews();

    protected abstract void initListeners();

    public abstract void requestData();
    
    protected void initArguments( Bundle arguments ){};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = initView( inflater , container );
        // Runs after initView, so argument handling can fill views already in rootView, and before
        // initViews, so those can use the parsed values.
        initArguments( getArguments() );
        initViews();
        return rootView ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initListeners();
        // Runs on every view creation, so returning to this fragment from the back stack requests
        // data again.
        requestData();
    }

    public void jumpActivity( Fragment me , Class<?> cls ){
        Intent it = new Intent( me.getActivity() , cls );
        me.startActivity( it );
    }

    public void jumpActivity(Fragment me, Class<?> cls , int code ){
        Intent it = new Intent( me.getActivity() , cls );
        me.startActivityForResult( it , code );
    }


    /**
     * fragment的导航栏监听
     * @param eventActionBarClickBean
     */
    public void onEvent( EventActionBarClickBean eventActionBarClickBean ){};
}
