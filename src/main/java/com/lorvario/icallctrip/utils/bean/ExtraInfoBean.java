/*
 * Plain holder for a title, a content string and a map of string extras. The map is stored and
 * returned as the same reference, so changes made through either side are shared.
 */
package com.lorvario.icallctrip.utils.bean;

import java.util.Map;

public class ExtraInfoBean {
		private	String title;
		private	String content;
		private	Map<String,	String>	extras;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public Map<String, String> getExtras() {
			return extras;
		}
		public void setExtras(Map<String, String> extras) {
			this.extras = extras;
		}
}
