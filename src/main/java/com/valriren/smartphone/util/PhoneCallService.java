package com.valriren.smartphone.util;

/**
 * 电话服务，呼叫由服务器回拨完成，此处无操作
 * */
public class PhoneCallService {
}
