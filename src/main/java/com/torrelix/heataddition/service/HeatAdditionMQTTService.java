/*
 * Runs a started Android service that keeps an MQTT subscription to one status topic and passes
 * each payload on to the app. onCreate builds the client and its callback, creates a main-thread
 * Handler, and then starts a check every 10 seconds that calls reconnect whenever the client is
 * disconnected. A successful connect posts message 2, and the Handler answers it by subscribing to
 * the topic. Each arriving message is logged through the Handler, parsed into an MQTTBean and
 * posted on EventBus under the tag "mqtt_info". onDestroy stops the check before it disconnects
 * and closes the client.
 */
package com.torrelix.heataddition.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.torrelix.common.util.LogUtil;
import com.torrelix.common.util.SpUtils;
import com.torrelix.heataddition.lib_common.net.entity.MQTTBean;
import com.google.gson.Gson;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.simple.eventbus.EventBus;

public class HeatAdditionMQTTService extends Service {

    private MqttClient client;
    private MqttConnectOptions options;
    private Handler handler;
    /**
     * Built once per service instance from the stored open_id; for example, open_id "42" gives
     * "boiler.status.42". A changed open_id only takes effect in a new instance.
     */
    private String topic = "boiler.status.".concat(SpUtils.getString("open_id"));
    private ScheduledExecutorService scheduler;

    /**
     * start and stop build the same explicit component and action, so stopService ends the
     * instance that startService created and leads to onDestroy.
     */
    public static void start(Context context) {
        LogUtil.log("--->" + SpUtils.getString("open_id"));
        Intent intent = new Intent(context, HeatAdditionMQTTService.class);
        intent.setAction("com.torrelix.heataddition.service.UsrEnergyMQTTService");
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, HeatAdditionMQTTService.class);
        intent.setAction("com.torrelix.heataddition.service.UsrEnergyMQTTService");
        context.stopService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. This method
        // never reads the intent, so the null intent of such a restart does no harm.
        return START_STICKY;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate() {
        super.onCreate();
        // connect only builds the client and its callback and opens no network connection. The
        // first connect comes from the scheduled check, which starts after handler is assigned, so
        // every message posted by reconnect or messageArrived has a handler to go to.
        connect();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 1 comes from messageArrived and carries the payload in obj. Codes 2 and 3
                // come from reconnect for success and failure; any other code is ignored.
                if (msg.what == 1) {
                    Log.e("--->", "" + msg.obj);
                } else if (msg.what == 2) {
                    Log.e("--->", "连接成功");
                    try {
                        // The session is clean, so the broker keeps no subscription across
                        // connections. Subscribing again after every successful connect restores
                        // it, at QoS 1.
                        client.subscribe(topic, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 3) {
                    Log.e("--->", "连接失败，系统正在重连");
                }
            }
        };
        scheduleCheck();
    }

    private void scheduleCheck() {

        scheduler = Executors.newSingleThreadScheduledExecutor();
        // With an initial delay of 0 the first connect attempt runs at once. After that the client
        // is checked every 10 * 1000 = 10,000 ms, and only a disconnected client triggers
        // reconnect.
        scheduler.scheduleAtFixedRate(() -> {
            if (!client.isConnected()) {
                reconnect();
            }
        }, 0, 10 * 1000, TimeUnit.MILLISECONDS);
    }

    private void connect() {
        try {
            // 系统属性 mqtt.broker.url 设置时连接它（测试和本机运行指向本机的 broker）
            client = new MqttClient(System.getProperty("mqtt.broker.url", "tcp://10.39.41.122:1883"),
                    MqttClient.generateClientId(), new MemoryPersistence());
            // client_id：一个代表此客户端ID的字符串。必须在所有连接到同一MQTT服务（服务器端或客户端）的客户端中唯一。

            options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setUserName("mqtt_user");
            options.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
            // Paho reads both values in seconds: a 10 s connection timeout and a 20 s keep-alive.
            // A lost keep-alive makes isConnected false, so the next check reconnects.
            options.setConnectionTimeout(10);
            options.setKeepAliveInterval(20);
            // 带上username /password 参数
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    // Only logs; recovery is left to the periodic isConnected check.
                    Log.e("--->", "connectionLost");
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // MqttMessage.toString returns the payload bytes as a string, and the same
                    // text is sent to the Handler, logged and parsed.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = message.toString();
                    handler.sendMessage(msg);
                    Log.e("--->", message.toString());

                    Gson gson = new Gson();
                    // Gson throws on a payload that does not parse as an MQTTBean. Paho treats an
                    // exception thrown from messageArrived as a reason to drop the connection, and
                    // the periodic check then reconnects.
                    MQTTBean bean = gson.fromJson(message.toString(), MQTTBean.class);
                    Log.e("--->", bean.toString());
                    Log.e("--->", "" + bean.deviceId);
                    // Subscribers registered for the "mqtt_info" tag receive the bean; apart from
                    // logging, this post is where data leaves the service.
                    EventBus.getDefault().post(bean, "mqtt_info");
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    Log.e("--->", "deliveryComplete");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reconnect() {
        // connect blocks for up to the connection timeout, so it runs on its own thread and
        // reports its result to the Handler as 2 or 3.
        new Thread(() -> {
            try {
                client.connect(options);
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = 3;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The scheduler is shut down first so no new reconnect attempt starts while the client
            // disconnects.
            scheduler.shutdown();
            client.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        // close sits in its own try so it still runs when disconnect throws, for example when the
        // client was never connected.
        try {
            client.close();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }
}
