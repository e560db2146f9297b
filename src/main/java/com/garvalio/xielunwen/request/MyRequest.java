/*
 * Wraps each backend call the app makes as a static method. Each method builds a fresh
 * string-to-string parameter map and hands it, with an endpoint from RequestConstant and the
 * caller's RequestCallBack, to RequestUtil.post. Nothing is returned, so results arrive only
 * through the callback. Signed-in calls carry the session token as the form field userAccessToken
 * rather than as a header, so callers read it from storage and pass it in, as MyFragment does. The
 * only upload, upFile, uses the post overload that also takes a list of files.
 */
package com.garvalio.xielunwen.request;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static methods and no state, so any screen can make calls without creating an instance.
 */
public class MyRequest {

    /**
     * 注册
     */
    public static void register(String pcode, String phone, String code, String pwd, String username, String grade, RequestCallBack callBack) {
        // Parameter names here are the server's field names, not the Java ones: pwd is sent as
        // password and grade as levelId.
        Map<String, String> params = new HashMap<>();
        params.put("pcode", pcode);
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        params.put("username", username);
        params.put("levelId", grade);
        RequestUtil.post(RequestConstant.URL_REGISTER, params, callBack);
    }

    /**
     * 获取验证码
     */
    public static void getSmsCode(String phone, String type, RequestCallBack callBack) {
        // type is sent as given; this method does not check phone or type.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        RequestUtil.post(RequestConstant.URL_GET_CODE, params, callBack);
    }

    /**
     * 获取年级
     */
    public static void getLevel( RequestCallBack callBack) {
        // Takes no parameters, but an empty map is still passed so that every call goes through
        // the same post signature.
        RequestUtil.post(RequestConstant.URL_GET_LEVEL, new HashMap<>(), callBack);
    }

    /**
     * 登录
     */
    public static void userLogin(String phone, String password, RequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        RequestUtil.post(RequestConstant.URL_LOGIN, params, callBack);
    }

    /**
     * 忘记密码 重置密码
     */
    public static void forgetPwd(String phone, String code, String password, RequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        RequestUtil.post(RequestConstant.URL_FORGET_PWD, params, callBack);
    }

    /**
     * 用户信息  token
     */
    public static void userInfo(String token, RequestCallBack callBack) {
        // The token travels in the request body. An empty or stale token is sent as is, and
        // whatever the server answers goes to the callback.
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        RequestUtil.post(RequestConstant.URL_USER_INFO, params, callBack);
    }

    /**
     * 积分规则
     */
    public static void jifenRule(String token, RequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        RequestUtil.post(RequestConstant.URL_JIFEN_RULE, params, callBack);
    }

    /**
     * 关于我们
     */
    public static void aboutUs(String token, RequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        RequestUtil.post(RequestConstant.URL_ABOUT_US, params, callBack);
    }

    /**
     * 专题
     */
    public static void getBanner(RequestCallBack back) {
        RequestUtil.post(RequestConstant.URL_HOME_BANNER, new HashMap<>(), back);
    }

    /**
     * 热门写作
     */
    public static void homeHot(String page, RequestCallBack back) {
        // page is a string, for example "1" for the first page. The other paged lists in this
        // class use the same page field.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_HOME_HOT, params, back);
    }

    /**
     * 文章详情
     */
    public static void articleDetail(String token, String id, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("id", id);
        RequestUtil.post(RequestConstant.URL_ARTICLE_DETAIL, params, back);
    }

    /**
     * 积分明细
     */
    public static void jifenDetail(String token, String page, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_JIFEN_DETAIL, params, back);
    }

    /**
     * 修改手机号
     */
    public static void changePhone(String token, String phone, String code, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("phone", phone);
        params.put("code", code);
        RequestUtil.post(RequestConstant.URL_CHANGE_PHONE, params, back);
    }
    /**
     * 修改密码
     */
    public static void changePwd(String token, String phone, String code,String pwd, RequestCallBack back) {
        // Besides the token, this sends the phone and an SMS code, so callers must supply both
        // along with the new password.
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", pwd);
        RequestUtil.post(RequestConstant.URL_CHANGE_PWD, params, back);
    }
    /**
     * 修改昵称
     */
    public static void changeName(String token, String name, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("username", name);
        RequestUtil.post(RequestConstant.URL_CHANGE_NAME, params, back);
    }
    /**
     * 上传头像
     */
    public static void upFile(String token, List<File> list, RequestCallBack back) {
        // Only the token goes into the map; the files are passed separately to the four-argument
        // post overload.
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        RequestUtil.post(RequestConstant.URL_CHANGE_IMG, params, list, back);
    }


    /**
     * 我的模板
     */
    public static void myppt(String token, String page, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_MY_PPT, params, back);
    }
    /**
     * 我的收藏
     */
    public static void myCollection(String token, String page, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_MY_COLLECTION, params, back);
    }

    /**
     * 浏览记录
     */
    public static void myHistory(String token, String page, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_MY_HISTORY, params, back);
    }

    /**
     * 文章分类
     */
    public static void articleList(String cateId, String page, RequestCallBack back) {
        // Both articleList overloads post to the same endpoint: this one filters by category and
        // the next one by search keywords. They take different numbers of arguments, so a call is
        // never ambiguous.
        Map<String, String> params = new HashMap<>();
        params.put("cateId", cateId);
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_ARTICLE_SORT, params, back);
    }

    public static void articleList(String token, String keywords, String page, RequestCallBack back) {
        // Sends only keywords and page. The key is keywords, whereas myFileList uses keyword, so
        // the two searches are not interchangeable.
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_ARTICLE_SORT, params, back);
    }

    /**
     * 收藏
     *
     * @param id 文章id
     */
    public static void articleCollection(String token, String id, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("id", id);
        RequestUtil.post(RequestConstant.URL_ARTICLE_COLLECTION, params, back);
    }

    /**
     * PPT列表
     */
    public static void pptList(String free, String page, RequestCallBack back) {
        // free is passed through as a string filter on the template list, together with the page.
        Map<String, String> params = new HashMap<>();
        params.put("free", free);
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_PPT_LIST, params, back);
    }

    /**
     * PPT详情
     */
    public static void pptDetail(String token, String id, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("id", id);
        RequestUtil.post(RequestConstant.URL_PPT_DETAIL, params, back);
    }

    /**
     * 下载次数
     */
    public static void pptDown(String token, String id, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("userAccessToken", token);
        params.put("id", id);
        RequestUtil.post(RequestConstant.URL_PPT_DOWN, params, back);
    }

    /**
     * 获取其他服务列表
     */
    public static void serviceList(RequestCallBack back) {
        // serviceList, fileDownList and searchHot all send an empty map, with no token and no
        // paging.
        RequestUtil.post(RequestConstant.URL_SERVICE_LIST, new HashMap<>(), back);
    }

    /**
     * 资源列表
     */
    public static void fileDownList(RequestCallBack back) {
        RequestUtil.post(RequestConstant.URL_FILE_LIST, new HashMap<>(), back);
    }
    /**
     * 我的文件
     */
    public static void myFileList(String keyword, String page, RequestCallBack back) {
        // Sent without a token, unlike the other my-prefixed lists above.
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_MY_FILE_LIST, params, back);
    }
    /**
     * 下载资源
     */
    public static void downFile(String id, RequestCallBack back) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RequestUtil.post(RequestConstant.URL_DOWN_FILE, params, back);
    }

    /**
     * 搜索热词
     */
    public static void searchHot(RequestCallBack back) {
        // Fetches the hot words from URL_SEARCH_ARTICLE with an empty map; it takes no paging or
        // keyword.
        RequestUtil.post(RequestConstant.URL_SEARCH_ARTICLE, new HashMap<>(), back);
    }




    /**
     * 文章信息采集
     */
    public static void checkArticle(String page, RequestCallBack back) {
        // Paged like homeHot, with page as the only field and no token.
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        RequestUtil.post(RequestConstant.URL_CHECK_ARTICLE, params, back);
    }
    /**
     * 获取分享二维码
     */
    public static void qCode( String type, RequestCallBack back) {
        // type is the only field sent, with no token.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        RequestUtil.post(RequestConstant.URL_MY_CODE, params, back);
    }
}
