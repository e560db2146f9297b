/*
 * Collects every endpoint that MyRequest posts to. Each URL is BASE_IP followed by an
 * index.php/api path, grouped by area: login, ucenter, index, book and api. Several methods can
 * share one constant; for example, both articleList overloads use URL_ARTICLE_SORT. Adding an
 * endpoint means adding a constant here and a MyRequest method that posts to it.
 */
package com.garvalio.xielunwen.request;

/**
 * BASE_IP comes from a system property, so none of these fields is a compile-time constant and
 * none is inlined into callers. Each field is computed once, when the class is first initialized.
 * The property must therefore be set before the first request touches this class, and changing it
 * later has no effect on any URL.
 */
public class RequestConstant {

    /**
     * The backend's address; the system property xielunwen.server points it elsewhere (tests and local runs use the
     * stand-in server on loopback).
     */
    public static final String BASE_IP = System.getProperty("xielunwen.server", "http://www.essayapp.example/");

    /**
     * 注册
     */
    public static final String URL_REGISTER = BASE_IP + "/index.php/api/login/register";
    /**
     * 获取验证码
     */
    public static final String URL_GET_CODE = BASE_IP + "/index.php/api/login/getsms";
    /**
     * 获取年级
     */
    public static final String URL_GET_LEVEL = BASE_IP + "/index.php/api/login/level";
    /**
     * 密码登录
     */
    public static final String URL_LOGIN = BASE_IP + "/index.php/api/login/login";
    /**
     * 忘记密码重置密码
     */
    public static final String URL_FORGET_PWD = BASE_IP + "/index.php/api/login/forget";


    /**
     * 用户信息
     */
    public static final String URL_USER_INFO = BASE_IP + "/index.php/api/ucenter/info";

    /**
     * 积分规则
     */
    public static final String URL_JIFEN_RULE = BASE_IP + "/index.php/api/ucenter/rule";

    /**
     * 关于我们
     */
    public static final String URL_ABOUT_US = BASE_IP + "/index.php/api/ucenter/about";

    /**
     * 首页 专题
     */
    public static final String URL_HOME_BANNER = BASE_IP + "/index.php/api/index/index";
    /**
     * 热门写作
     */
    public static final String URL_HOME_HOT = BASE_IP + "/index.php/api/index/hot";
    /**
     * 文章详情
     */
    public static final String URL_ARTICLE_DETAIL = BASE_IP + "/index.php/api/ucenter/detail";
    /**
     * 积分明细
     */
    public static final String URL_JIFEN_DETAIL = BASE_IP + "/index.php/api/ucenter/score";
    /**
     * 修改手机号
     */
    public static final String URL_CHANGE_PHONE = BASE_IP + "/index.php/api/ucenter/changep";
    /**
     * 修改密码
     */
    public static final String URL_CHANGE_PWD = BASE_IP + "/index.php/api/ucenter/modify";
    /**
     * 修改昵称
     */
    public static final String URL_CHANGE_NAME = BASE_IP + "/index.php/api/ucenter/nick";
    /**
     * 修改头像
     */
    public static final String URL_CHANGE_IMG = BASE_IP + "/index.php/api/api/upimg";

    /**
     * 我的模板
     */
    public static final String URL_MY_PPT = BASE_IP + "/index.php/api/ucenter/ppt";
    /**
     * 模板详情
     */
    public static final String URL_PPT_DETAIL = BASE_IP + "/index.php/api/book/detail";
    /**
     * 模板下载量
     */
    public static final String URL_PPT_DOWN = BASE_IP + "/index.php/api/book/download";
    /**
     * 我的收藏
     */
    public static final String URL_MY_COLLECTION = BASE_IP + "/index.php/api/ucenter/mycollect";
    /**
     * 浏览记录
     */
    public static final String URL_MY_HISTORY = BASE_IP + "/index.php/api/ucenter/history";

    /**
     * 文章分类
     */
    public static final String URL_ARTICLE_SORT = BASE_IP + "/index.php/api/index/article";
    /**
     * 收藏
     */
    public static final String URL_ARTICLE_COLLECTION = BASE_IP + "/index.php/api/ucenter/collect";
    /**
     * PPT列表
     */
    public static final String URL_PPT_LIST = BASE_IP + "/index.php/api/book/ppt";

    /**
     * 文章检测
     */
    public static final String URL_CHECK_ARTICLE = BASE_IP + "/index.php/api/book/website";
    /**
     * 我的 邀请二维码
     */
    public static final String URL_MY_CODE = BASE_IP + "/index.php/api/api/qcode";

    /**
     * 其他服务
     */
    public static final String URL_SERVICE_LIST = BASE_IP + "/index.php/api/book/service";


    /**
     * 资源列表
     */
    public static final String URL_FILE_LIST = BASE_IP + "/index.php/api/book/book";

    /**
     * 我的文件列表
     */
    public static final String URL_MY_FILE_LIST = BASE_IP + "/index.php/api/book/lists";
    /**
     * 下载文件
     */
    public static final String URL_DOWN_FILE = BASE_IP + "/index.php/api/book/downbook";
    /**
     * 搜索热词
     */
    public static final String URL_SEARCH_ARTICLE = BASE_IP + "/index.php/api/index/keywords";


}
