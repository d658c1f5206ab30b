/*
 * Receives JPush broadcasts and branches on the intent action. Registration is ignored, and custom
 * messages are forwarded as an app broadcast while HomepageFragment is in the foreground. Arrived
 * notifications set ScheduleFragment's static flag, and opened notifications launch MainActivity.
 * The receiver reaches the fragments only by writing their public static fields.
 */
package com.cyreto.tourguide.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.cyreto.tourguide.activity.MainActivity;
import com.cyreto.tourguide.fragment.HomepageFragment;
import com.cyreto.tourguide.fragment.MyOrderFragment;
import com.cyreto.tourguide.fragment.ScheduleFragment;

import org.json.JSONObject;

public class TgReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fetched on the first broadcast this receiver instance handles and kept afterwards.
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
          Bundle bundle = intent.getExtras();
          if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
              // 注册事件不处理
          }else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            handleMessageReceived(context, bundle);
              
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            handleNotificationReceived(context, bundle);
              
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            openMainFromNotification(context, bundle);
        }
    }
    
    // 通知栏方式
    private void handleNotificationReceived(Context context, Bundle bundle) {
        // Sets ScheduleFragment.needUpdate to true for every arrived notification, whatever its
        // content.
        ScheduleFragment.needUpdate=true;
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String mess = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    }

    // 消息方式
    private void handleMessageReceived(Context context, Bundle bundle) {
        // Messages that arrive while isForeground is false are dropped, not queued.
        if(HomepageFragment.isForeground){
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent("cn.znz.tourguide.MESSAGE_RECEIVED");
            msgIntent.putExtra("paomadeng", message);
            if (!TextUtils.isEmpty(extras)) {
                try {
                    // Extras are attached only when they parse as a non-empty JSON object. For
                    // example, {"k":1} is attached and {} is not. Non-JSON text throws, the
                    // exception is caught, and the message is still broadcast without extras.
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (Exception e) {
                    // 附加数据不是合法 JSON 时忽略
                }
    
            }
            context.sendBroadcast(msgIntent);
        }
       
    }
    private void openMainFromNotification(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        // Copies every JPush extra into the launch intent. FLAG_ACTIVITY_NEW_TASK is needed
        // because a receiver's context is not an activity.
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Set before startActivity, so the flag is already true when MainActivity starts.
        MyOrderFragment.fromtg=true;
        context.startActivity(intent);
    }

}
