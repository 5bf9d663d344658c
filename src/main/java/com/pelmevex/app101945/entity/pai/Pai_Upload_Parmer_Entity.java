/*
 * Serializable set of public post fields with no methods.
 */
package com.pelmevex.app101945.entity.pai;

import com.wangjing.dbhelper.model.PublishVideoEntity;

import java.io.Serializable;
import java.util.List;

public class Pai_Upload_Parmer_Entity  implements Serializable{
	
	/**
	 * 发帖的类型
	 */
	public String type;
	
	public String content;
	
	public List<Integer> at_uid;
	
	public String address;
	
	public String latitude;//发帖地纬度
	
	public String longitude;//发帖地经度
	
	/**
	 * Java serialization also writes attaches and video, so their objects must be serializable
	 * when non-null.
	 */
	public List<Pai_Publish_ImagesEntity> attaches;
	
	public PublishVideoEntity video;
	
	/**
	 * 发帖来自的模块
	 */
	public String module_from;
	
	/**
	 * 标签
	 */
	public List<String> tag_names;
	
	/**
	 * Separate from latitude and longitude above; nothing copies one pair into the other.
	 */
	public String lng;//当前经度
	public String lat;//当前纬度
	public String net;//联网模式：如WIFI、GPRS
	public String device;
	public String mac;//设备mac地址
	
	public String product_code;
	
	
	/**
	 * 定时发布时间戳
	 */
	public String created_at;
}
