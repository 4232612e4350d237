/*
 * Holds the endpoint addresses the network layer calls, as compile-time string constants.
 * Constants ending in "?" expect the caller to append an encoded query string directly. Those with
 * no "?" are used as they stand or given a body. A few already carry a fixed parameter, or end
 * with "hostPhone=" awaiting a value. The two base addresses end with "/" so a relative path can
 * be concatenated. Some pairs, such as modifyPasswordUrl and modifyPwdUrl or paymentUrl and
 * paymentDoUrl, differ only by the trailing "?". Pick the one that matches how the request is
 * assembled, or the separator will be doubled or missing.
 */
package com.lorvario.icallctrip.net;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers are redundant.
 * Implementing the interface is not needed; callers can read the values through ServerUrls.name.
 */
public interface ServerUrls {
	
	/**
	 * 查询归属地URL
	 */
	public static final String attributionQueryUrl = "http://life.tenpay.com/cgi-bin/mobile/MobileQueryAttribution.cgi?";

	/**
	 * 账号状态URL
	 */
	public static final String accountStateUrl = "http://phone.voipservice.example/icall/internal/interfaces!getStateOfAccount.do?";

	/**
	 * 是否在线URL
	 */
	public static final String accountOnlineUrl = "http://phone.voipservice.example/icall/internal/interfaces!isOnlineOfAccount.do?";
	
	/**
	 * 获取ICall账号URL
	 */
	public static final String icallAccountsUrl = "http://phone.voipservice.example/icall/internal/interfaces!getICallAccounts.do?";

	/**
	 * 查询总用户数URL
	 */
	public static final String totalUsersUrl = "http://phone.voipservice.example/icall/internal/interfaces!getTotalUsers.do?";

	/**
	 * 拒绝被搜索URL
	 */
	public static final String searchRefusalUrl = "http://phone.voipservice.example/icall/internal/interfaces!refusedToBeSearched.do?";

	/**
	 * 获取一个陌生人URL
	 */
	public static final String strangerUrl = "http://phone.voipservice.example/icall/internal/interfaces!getOneOfStrangers.do?";

	/**
	 * 检查软件更新URL
	 */
	public static final String appUpdateUrl = "http://phone.voipservice.example/icall/internal/interfaces!updateApp.do?";

	 /**
	  * 意见反馈URL
	  */
	public static final String opinionUrl = "http://phone.voipservice.example/icall/internal/interfaces!opinion.do?";

	
	/**
	 * 获取账户余额URL
	 */
	public static final String accountBalanceUrl = "http://phone.voipservice.example/icall/internal/interfaces!accountBalanceInfo.do?";

	
	/**
	 * 获取分享URL
	 */
	public static final String shareUrl = "http://phone.voipservice.example/icextension/internal/share!getShare.do?type=11";
	
    /**
     * 获取套餐列表URL
     */
	public static final String packageTablesUrl = "http://phone.voipservice.example/icall/internal/interfaces!getPackageTables.do?";

    /**
     * 修改密码URL
     */
	public static final String modifyPasswordUrl = "http://phone.voipservice.example/icall/internal/interfaces!modifyPwd.do?";

    /**
     * 卡密充值URL
     */
	public static final String payByCardUrl = "http://phone.voipservice.example/icall/internal/interfaces!payByCard.do?";

    /**
     * 分享URL
     */
	public static final String shareActionUrl = "http://phone.voipservice.example/icall/internal/interfaces!share.do?";
	
	/**
	 * 查询呼叫记录URL
	 */
	public static final String callLogUrl = "http://203.0.113.10:8080/softswitch/internal/getCallLog.jsp";
	
	/**
	 * 查询IsQudian状态URL
	 */
	public static final String qudianStatusUrl = "http://phone.voipservice.example/icall/internal/interfaces!getIsQudian.do?";
	
	/**
	 * 支付接口URL
	 */
	public static final String paymentUrl = "http://phone.voipservice.example/icall/internal/payment.do?";

	/**
	 * 关于我们URL
	 */
	public static final String aboutUsUrl = "http://phone.voipservice.example/icall/internal/interfaces!aboutUs.do?";
	
    /**
     * 帮助URL
     */
	public static final String helpUrl = "http://phone.voipservice.example/icall/internal/interfaces!getHelp.do?";
	
	/**
	 * 系统消息URL
	 */
	public static final String systemMessageUrl = "http://phone.voipservice.example/icall/internal/interfaces!openGetSysMsg.do?";
	
    /**
     * 绑定账号URL
     */
	public static final String bindAccountUrl = "http://phone.voipservice.example/icall/internal/interfaces!bandAccount.do?";

    /**
     * 获取推送消息URL
     */
	public static final String pushMessageUrl = "http://phone.voipservice.example/icall/internal/interfaces!myPushMessage.do?";

	/**
	 * 自动插码URL
	 */
	public static final String autoInsertCodeUrl = "http://phone.voipservice.example/icall/internal/interfaces!autoInsertCode.do?";

	/**
	 * 会议录音URL
	 */
	public static final String meetingRecordUrl = "http://203.0.113.10:8080/meetrecord/index.html?hostPhone=";

    /**
     * 获取皮肤列表URL
     */
	public static final String skinListUrl = "http://phone.voipservice.example/icall/internal/interfaces!getSkinList.do?";

    /**
     * 基础internal URL
     */
	public static final String internalBaseUrl = "http://phone.voipservice.example/icall/internal/";

    /**
     * bcallURL
     */
	public static final String bcallUrl = "http://203.0.113.10:8080/softswitch/internal/bcall.jsp";

    /**
     * 扩展extensionURL
     */
	public static final String extensionUrl = "http://phone.voipservice.example/icextension/internal/extension.jsp?";
	
    /**
     * 城市查询URL
     */
	public static final String cityFindUrl = "http://phone.voipservice.example/icextension/internal/city!find.do";

    /**
     * 提交意见URL
     */
	public static final String opinionCommitUrl = "http://phone.voipservice.example/icextension/internal/opinion!commit.do";

    /**
     * 合作伙伴URL
     */
	public static final String partnerUrl = "http://phone.voipservice.example/icextension/internal/partner!partner.do";

    /**
     * 保存便签URL
     */
	public static final String noteSaveUrl = "http://phone.voipservice.example/icextension/internal/note!save.do";

    /**
     * 城市搜索URL
     */
	public static final String citySearchUrl = "http://phone.voipservice.example/icextension/internal/city!search.do";

    /**
     * 消息便签URL
     */
	public static final String msgNoteUrl = "http://phone.voipservice.example/icextension/internal/msg!note.do";

    /**
     * 消息搜索URL
     */
	public static final String msgSearchUrl = "http://phone.voipservice.example/icextension/internal/msg!search.do";

    /**
     * 城市同行URL
     */
	public static final String cityAccompanyUrl = "http://phone.voipservice.example/icextension/internal/city!accompany.do";

	/**
	 * 城市退出同行URL
	 */
	public static final String cityExitUrl = "http://phone.voipservice.example/icextension/internal/city!exit.do";

	/**
	 * 获取支付广告URL
	 */
	public static final String payAdvertUrl = "http://phone.voipservice.example/icextension/internal/advertisement!getPayAdver.do";

    /**
     * 查询消息信息URL
     */
	public static final String msgFindInfoUrl = "http://phone.voipservice.example/icextension/internal/msg!findinfo.do";

    /**
     * 消息同行URL
     */
	public static final String msgAccompanyUrl = "http://phone.voipservice.example/icextension/internal/msg!accompany.do";

    /**
     * 更新扩展URL
     */
	public static final String extensionUpdateUrl = "http://phone.voipservice.example/icextension/internal/update!updateApp.do";
	
	/**
	 * 获得团购用户URL
	 */
	public static final String groupBuyCustomerUrl = "http://phone.voipservice.example/icextension/internal/groupbuy!customer.do";

	/**
	 * IC Base URL
	 */
	public static final String icallBaseUrl = "http://phone.voipservice.example/icall/";

	/**
	 * 获取Citd URL
	 */
	public static final String citdUrl = "http://phone.voipservice.example/icall/internal/interfaces!getCitd.do";

	/**
	 * 座席登录URL
	 */
	public static final String loginAgentUrl = "https://phone.voipservice.example/icall/internal/interfaces!login_agent.do";

    /**
     * 注册URL
     */
	public static final String registerUrl = "http://phone.voipservice.example/icall/internal/interfaces!resgit.do";

	/**
	 * 一键注册URL
	 */
	public static final String oneKeyRegisterUrl = "http://phone.voipservice.example/icall/internal/interfaces!oneKeyResgit.do";

	/**
	 * 获取验证码URL
	 */
	public static final String verificationCodeUrl = "http://phone.voipservice.example/icall/internal/interfaces!getCode.do";

    /**
     * 找回密码URL
     */
	public static final String findPasswordUrl = "http://phone.voipservice.example/icall/internal/interfaces!findPword.do";

	/**
	 * 修改密码URL
	 */
	public static final String modifyPwdUrl = "http://phone.voipservice.example/icall/internal/interfaces!modifyPwd.do";

	/**
	 * 判断帐号是否存在URL
	 */
	public static final String accountExistsUrl = "http://phone.voipservice.example/icall/internal/interfaces!isAccount.do";

    /**
     * 获取好友URL
     */
	public static final String friendUrl = "http://phone.voipservice.example/icall/internal/interfaces!getFriend.do";

	/**
	 * 修改资料URL
	 */
	public static final String modifyInfoUrl = "http://phone.voipservice.example/icall/internal/interfaces!modifyInfo.do";
	
	/**
     * 扩展登录消息URL
     */
	public static final String loginMsgUrl = "http://203.0.113.20/icextension/internal/login!msg.do";

    /**
     * 修改座席资料URL
     */
	public static final String modifyAgentInfoUrl = "http://phone.voipservice.example/icall/internal/interfaces!modifyInfo_agent.do";

	/**
	 * 获取账户信息URL
	 */
	public static final String accountInfoUrl = "http://phone.voipservice.example/icall/internal/interfaces!accountInfo.do";

    /**
     * 会议URL
     */
	public static final String meetingUrl = "http://203.0.113.10:8080/softswitch/internal/meeting.jsp";

    /**
     * 套餐URL
     */
	public static final String suiteUrl = "http://203.0.113.30:8080/softswitch/internal/getsuite.jsp";

	/**
	 * 支付接口URL
	 */
	public static final String paymentDoUrl = "http://phone.voipservice.example/icall/internal/payment.do";

	/**
	 * getpayEx接口URL
	 */
	public static final String payExUrl = "http://phone.voipservice.example/icall/internal/interfaces!getpayEx.do";

	/**
	 * 获取邀请消息URL
	 */
	public static final String invitMsgUrl = "http://phone.voipservice.example/icall/internal/interfaces!getInvitMsg.do";

	/**
	 * 添加邀请记录URL
	 */
	public static final String addInvitRecordUrl = "http://phone.voipservice.example/icall/internal/interfaces!addInvitRecord.do";

	/**
	 * 获取协议URL
	 */
	public static final String protocolUrl = "http://phone.voipservice.example/icall/internal/interfaces!getProtocol.do";

	/**
	 * 根据月份获得充值记录URL
	 */
	public static final String payLogsByMonthUrl = "http://phone.voipservice.example/icall/internal/interfaces!getpayLogsByMonth.do";

	/**
	 * 获取支付广告URL
	 */
	public static final String payAdverUrl = "http://phone.voipservice.example/icall/internal/interfaces!getPayAdver.do";

	/**
	 * 应用关于URL
	 */
	public static final String appAboutUrl = "http://phone.voipservice.example/icall/internal/interfaces!appAbout.do?type=0";

	/**
	 * 汇付接口URL
	 */
	public static final String heepayUrl = "http://203.0.113.31:8080/GYCALL/front/payhtml5!heepay.do";
}
