/*
 * Produces fixed-size thumbnails for images and videos, caching them per instance as soft
 * references keyed by path. loadThumbnailAsync returns a surviving cached bitmap at once.
 * Otherwise it returns null, decodes on a new thread through loadThumbnail, caches the result, and
 * hands it with its path to the Callback through a Handler on the calling thread. loadThumbnail
 * picks image or video decoding by type, and both are cropped and scaled to thumbWidth by
 * thumbHeight. Two further methods fetch the MediaStore's own mini thumbnails by media id.
 */
package com.beltatro.tracker.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ThumbnailLoader {


    private Context context;
    /**
     * Soft references let the system reclaim bitmaps under memory pressure; a cleared entry stays
     * in the map and is simply loaded again. Access is synchronized on the map because loader
     * threads write to it.
     */
    private HashMap<String ,SoftReference<Bitmap>> cache;
    private int thumbWidth;
    private int thumbHeight;

    public ThumbnailLoader(Context context ,int width ,int height){
        this.context = context;
        this.thumbWidth = width;
        this.thumbHeight = height;
        cache = new HashMap<>();
    }

    public Bitmap loadThumbnailAsync(final String path ,final String type ,final Callback callback){
        //先看有无缓存
        synchronized (cache) {
        if(cache.containsKey(path)){
            //有缓存取出缓存
            Bitmap bitmap = cache.get(path).get();
            if(bitmap != null){
                //如果缓存不为空，则直接返回
                return bitmap;
            }
        }
        }
        //没有缓存那么开启异步加载
        //开启异步过程中可能出现地址不对应途中出现取消等问题从而导致界面展示错乱
        //因此我们在回调的方法中把path也传过去
        final Handler handler = new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
               //进行回调操作，由调用者自行处理
                callback.onThumbnailLoaded((Bitmap) msg.obj,path);
            }
        };
        new Thread(){
            public void run() {
                Bitmap bitmap = loadThumbnail(path,type);
                //加载完成后加入到缓存
                synchronized (cache) {
                    // A failed decode stores a soft reference to null, so the next call finds null
                    // and loads again.
                    cache.put(path, new SoftReference<>(bitmap));
                }
                Message msg = handler.obtainMessage(0,bitmap);
                handler.sendMessage(msg);
            }

        }.start();

        return null;
    }

    public Bitmap loadThumbnail(String path ,String type){
        // Any type other than "0", including null, takes the video path.
        if("0".equals(type)){
            //type是0的时候，说明记录的是图片
            return decodeImageThumbnail(path,thumbWidth,thumbHeight);
        } else {
            //对于视频我们采用该函数
            return decodeVideoThumbnail(path,thumbWidth,thumbHeight,MediaStore.Video.Thumbnails.MINI_KIND);

        }
    }

    private Bitmap decodeImageThumbnail(String path ,int width,int height){
        //拿到我们的bitmap工厂，通过他来解码
        BitmapFactory.Options options = new BitmapFactory.Options();
        //开启只测量模式，返回 bitmap=null ,option.outWidth和outHeight就会有值了
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        options.inJustDecodeBounds = false;
        //分别计算宽高方向的缩放比例，取较小值
        int h = options.outHeight;
        int w = options.outWidth ;
        // The scale factor is the smaller of the two whole-number ratios. For example, a 4000x3000
        // photo for a 200x200 thumbnail gives ratios 20 and 15, so be is 15. The decoder rounds
        // inSampleSize down to a power of two, 8, and decodes at 500x375.
        int beWidth = w / width;
        int beHeight = h / height;
        int be ;
        if(beWidth < beHeight){
            be = beWidth;
        } else{
            be = beHeight;
        }
        // An image smaller than the target on either side gives a ratio of 0, so it is decoded at
        // full size and then scaled up by extractThumbnail.
        if(be <= 0){
            be = 1;
        }
        //取缩放比例的整形部分
        options.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(path,options);
        //缩放调整
        bitmap = ThumbnailUtils.extractThumbnail(bitmap,width,height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    private Bitmap decodeVideoThumbnail(String path ,int width,int height ,int kind){
        //android自带的工具类，使用该方法获取视频的封面
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path,kind);
        //按照指定的宽高调整比例
        bitmap = ThumbnailUtils.extractThumbnail(bitmap,width,height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    //根据媒体ID获取视频缩略图
    public Bitmap getVideoThumbnail(long id){
        // These read the MediaStore's stored thumbnails by id, bypassing the cache and the
        // configured width and height.
        return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),id,MediaStore.Video.Thumbnails.MINI_KIND,null);
    }

    //根据媒体ID获取图片缩略图
    public Bitmap getImageThumbnail(long id){
        return MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),id,MediaStore.Images.Thumbnails.MINI_KIND,null);
    }

    public interface Callback{
        public void onThumbnailLoaded(Bitmap bitmap,String path);
    }

}
