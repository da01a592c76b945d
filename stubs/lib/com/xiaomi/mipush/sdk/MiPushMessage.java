// Plain stand-in for the Xiaomi MiPush service, written for this project because no registry serves its SDK: nothing is received.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
