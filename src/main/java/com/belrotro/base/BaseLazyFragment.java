/*
 * Fragment base that builds its view and loads data once in onCreate, then returns that same view
 * from onCreateView. It defers lazyLoad until the fragment is first shown. A visible hint marks
 * the fragment visible and may trigger the first lazyLoad; a hidden hint calls onUserInvisible and
 * then onDestroyView.
 */
package com.belrotro.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLazyFragment extends Fragment {

    private View rootView ;
    protected boolean firstLoad = true;
    protected boolean visibleToUser ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView, so setUserVisibleHint can check rootView to know
        // whether the view exists yet.
        rootView = createView();
        initArguments( getArguments() );
        initViews();
        loadData();
    }

    protected void initArguments( Bundle arguments ){}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView ;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After the first visible hint, each new view creation calls lazyLoad again; before that
        // hint, lazyLoad waits for it.
        if( !firstLoad ){
            lazyLoad();;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // firstLoad is cleared on the first visible hint, so this path runs lazyLoad only once. A
        // hint that comes before onCreate leaves the first load to onViewCreated.
        if( getUserVisibleHint() ){
            this.visibleToUser = true ;
            if( firstLoad && rootView != null ){
                lazyLoad();
            }
            firstLoad  = false ;
        }
        else{
            visibleToUser = false ;
            onUserInvisible();
            onDestroyView();
        }
    }

    protected void onUserInvisible(){}

    public abstract View createView();

    public abstract void initViews();

    public abstract void loadData();

    protected abstract void lazyLoad();


}
