/*
 * Shows a set of images full screen in a swipeable pager. It reads the clicked image URL ("data")
 * and the full image list ("images") from the intent. It builds one PhotoFragment per image and
 * opens the pager on the image whose URL matches. Page changes are handed to
 * FullBitmapPageListener, which gets this activity.
 */
package com.belrotro.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixtaro.imagedemo.HackyViewPager;
import com.belrotro.adapter.PicturePagerAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.CharBean;
import com.belrotro.fragment.PhotoFragment;
import com.belrotro.rhinoceroscollege.R;

import java.util.ArrayList;
import java.util.List;

public class FullBitmapActivity extends BaseActivity
{
    @ViewInject(R.id.view_pager)
    private HackyViewPager viewPager;

    @ViewInject(R.id.indicator)
    TextView pageCounter;

    @Override
    public void initContentView()
    {
        setContentView(R.layout.activity_full_bitmap);
        ViewUtils.inject(this);
        currentUrl = getIntent().getStringExtra("data");
        // The "images" extra must be a serializable ArrayList of CharBean.ImgBean; the cast is
        // unchecked.
        images = (ArrayList<CharBean.ImgBean>) getIntent().getExtras().getSerializable("images");
        showImages();
    }

    @Override
    public void initListener()
    {
        viewPager.setOnPageChangeListener(new FullBitmapPageListener(this));
    }

    ArrayList<CharBean.ImgBean> images;
    private List<Fragment> fragments;
    private String currentUrl;
    int currentIndex = 0;

    private void showImages()
    {
        // One empty fragment per image; PicturePagerAdapter receives both lists, so they must stay
        // the same length.
        fragments = new ArrayList<>();

        for (int i = 0; i < images.size(); i++)
        {
            PhotoFragment fragment = new PhotoFragment();
            fragments.add(fragment);
        }

        viewPager.setAdapter(new PicturePagerAdapter(getSupportFragmentManager(), fragments, images));
        // Finds the first image whose pic_url equals the requested URL. Example: a match at index
        // 2 of 5 shows "3/5" and opens page 2. With no match the counter is left unset, the pager
        // stays on page 0 and currentIndex stays 0.
        for (int i = 0; i < images.size(); i++)
            if (images.get(i).getPic_url().equals(currentUrl))
            {
                // currentIndex is 1-based for display, while setCurrentItem takes the 0-based
                // index.
                currentIndex = i + 1;
                pageCounter.setText(currentIndex + "/" + images.size());
                viewPager.setCurrentItem(i);
                break;
            }
    }

    @Override
    public void requestData()
    {

    }
}
