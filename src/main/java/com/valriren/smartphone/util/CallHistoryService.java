/*
 * Wraps the engine's history service for call records: the constructor takes the service from
 * Engine once, and every method forwards to it, so all instances read and change the same shared
 * store.
 */
package com.valriren.smartphone.util;

import com.valriren.smartphone.Engine;

import java.util.List;

import org.doubango.ngn.model.NgnHistoryAVCallEvent;
import org.doubango.ngn.model.NgnHistoryEvent;
import org.doubango.ngn.services.INgnHistoryService;

/**
 * 此类提供调阅话单相关操作
 * */
public class CallHistoryService {

	private INgnHistoryService historyService;

	private long mSessionid = -1;

	public CallHistoryService() {
		super();
		this.historyService = Engine.getInstance().getHistoryService();
	}
	
	/**
	 * 调阅所有呼叫话单
	 * @return
	 * */
	public List<NgnHistoryEvent> getAllCallHistory(){
		// Filters the observable event list down to audio/video call events, so other kinds of
		// history entries are left out of the result.
		return this.historyService.getObservableEvents().filter(new NgnHistoryAVCallEvent.HistoryEventAVFilter());
	}

	/**
	 * 新增一个呼叫话单
	 * @param event
	 * */
	public void addCallHistory(NgnHistoryEvent event){
		this.historyService.addEvent(event);
	}
	
	/**
	 * @param index 话单id
	 * 根据id删除话单
	 * */
	public void deleteCallHistory(int index){
		this.historyService.deleteEvent(index);
	}
	
	/**
	 * @param event 一个呼叫话单事件
	 * 删除指定话单事件
	 * */
	public void deleteCallHistory(NgnHistoryEvent event){
		this.historyService.deleteEvent(event);
	}
	
	/**
	 * 清除所有呼叫话单
	 *  */
	public void clearCallHistory(){
		this.historyService.clear();
	}
}
