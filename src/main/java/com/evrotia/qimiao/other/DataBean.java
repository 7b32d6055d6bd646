/*
 * Serializable item model for image lists such as banners, holding either an Integer image
 * resource or an image URL plus text fields. The static factories turn source lists into DataBean
 * lists: getIndexBanner stores each banner's jump URL in title, getPostBanner gives every URL
 * title "1" and viewType 1, and getStringData uses empty titles and yields an empty list for null
 * input. getColors and getRandColor build random "#RRGGBB" strings.
 */
package com.evrotia.qimiao.other;

import com.evrotia.qimiao.entity.BannerItemBen;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 图片数据源
 */
public class DataBean implements Serializable {

    public Integer imageRes;
    public String imageUrl;
    public String title;
    public String info;
    /**
     * Left at 0 by the constructors that take no viewType argument.
     */
    public int viewType;
    public String Id;
    public String jailbreak;

    public DataBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public DataBean(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }

    public DataBean(String imageUrl, String title, String info, String jailbreak) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.info = info;
        this.jailbreak = jailbreak;
    }

    public static List<DataBean> getxyhyData(){
        List<DataBean> dataBeans = new ArrayList<>();
        return dataBeans;
    }

    /**
     * list must be non-null here, since there is no null check as in getStringData.
     */
    public static List<DataBean> getIndexBanner(List<BannerItemBen> list){
        List<DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Example: a three-banner list yields viewTypes 0, 1 and 2, each title holding that
            // banner's jump URL.
            dataBeans.add(new DataBean(list.get(i).getImageUrl(), list.get(i).getJumpUrl(), i));
        }
        return dataBeans;
    }

    public static List<DataBean> getPostBanner(List<String> list){
        List<DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            dataBeans.add(new DataBean(list.get(i), "1", 1));
        }
        return dataBeans;
    }

    public static List<DataBean> getStringData(List<String> imglist){
        List<DataBean> dataBeans = new ArrayList<>();
        if(imglist != null){
            for (int i = 0; i < imglist.size(); i++) {
                dataBeans.add(new DataBean(imglist.get(i), "", i));
            }
        }
        return dataBeans;
    }

    /**
     * Returns three items that share one fixed URL, each with an empty title and viewType 1.
     */
    public static List<DataBean> getxyhyData3(){
        List<DataBean> dataBeans = new ArrayList<>();
        dataBeans.add(new DataBean("blob:https://www.sunofbeach.net/d23b30bd-1330-413c-ae87-f8f7625b2aa0", "", 1));
        dataBeans.add(new DataBean("blob:https://www.sunofbeach.net/d23b30bd-1330-413c-ae87-f8f7625b2aa0", "", 1));
        dataBeans.add(new DataBean("blob:https://www.sunofbeach.net/d23b30bd-1330-413c-ae87-f8f7625b2aa0", "", 1));
        return dataBeans;
    }

    /**
     * i is the number of colours; zero or a negative count gives an empty list.
     */
    public static List<String> getColors(int i) {

        List<String> colors = new ArrayList<>();
        for (int j = 0; j < i; j++) {
            colors.add(getRandColor());
        }
        return colors;

    }

    public static String getRandColor() {
        String R, G, B;
        Random random = new Random();
        R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        B = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // toHexString drops leading zeros, so values below 16 are padded to two digits; for
        // example 10 becomes "A" and then "0A".
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;

        // Example: R=255, G=10, B=0 gives "#FF0A00".
        return "#" + R + G + B;
    }
}
