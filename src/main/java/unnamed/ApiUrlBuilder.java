/*
 * Builds the request addresses for a mall HTTP API. Full URLs take the form api.php?r=<route> with
 * an app code, and most also carry the current session token; the get...Path methods return only
 * the bare route. Token and city are read from AppPreferences through the stored context each time
 * a URL is built, so a URL reflects the saved values at build time, not at construction. Optional
 * query pairs are added through appendParams. buildTokenUrl is the one builder that sends a signed
 * timestamp instead of a token.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import desire.MD5Util;

import java.util.List;

import org.apache.http.NameValuePair;

public class ApiUrlBuilder {

    /**
     * Used only to reach AppPreferences. For the shared instance it is the context passed on the
     * first getInstance call.
     */
    private Context context;
    private static ApiUrlBuilder instance;

    public ApiUrlBuilder(Context context) {
        this.context = context;
    }

    /**
     * Creates the shared builder on the first call. Later calls return that same object and ignore
     * their context argument, so the first caller's context is the one kept.
     */
    public static ApiUrlBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new ApiUrlBuilder(context);
        }
        return instance;
    }

    /**
     * 把参数以 &name=value 的形式追加到url后
     */
    String appendParams(List<NameValuePair> params, String path) {
        // A null or empty list returns path unchanged. Each pair adds "&name=value", and only the
        // value goes through Uri.encode. For example, ("page","2") and ("q","a b") turn
        // ".../r=/order/mine" into ".../r=/order/mine&page=2&q=a%20b". Because every pair starts
        // with "&", path must already hold a query string.
        if (params != null && !params.isEmpty()) {
            String query = "";
            for (int i=0; i<params.size(); i++) {
                query += "&"+ params.get(i).getName()+"="+Uri.encode(params.get(i).getValue());
            }
            path += query;
        }
        return path;
    }

    /**
     * Read fresh on every call, so a token saved after the builder was created appears in URLs
     * built afterwards.
     */
    private String getToken() {
        return AppPreferences.getInstance(context).getToken();
    }

    /**
     * Also read on every call. The product list and geo URLs pass it as the city parameter.
     */
    private String getCity() {
        return AppPreferences.getInstance(context).getCity(); // 地区
    }

    /**
     * 会员信息，用token
     */
    public String buildMemberInfoUrl() {
        // The route sits in the r= parameter, followed by the app code and the token as it is when
        // this method runs.
        return "http://www.mall.example/api.php?r=/member/info&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 签到
     */
    public String getSigninPath() {
        // Only the route is returned, with no host, app code or token attached.
        return "/signin/signin";
    }

    /**
     * 会员地址列表
     */
    public String getAddressListPath() {
        return "/address/mine";
    }

    /**
     * 地址信息
     */
    public String getAddressInfoPath() {
        return "/address/info";
    }

    /**
     * 地址保存
     */
    public String getAddressSavePath() {
        return "/address/save";
    }

    /**
     * 地址删除
     */
    public String getAddressDeletePath() {
        return "/address/delete";
    }

    /**
     * 物流配送列表
     */
    public String getExpressListPath() {
        return "/express/all";
    }

    /**
     * 优惠券列表
     */
    public String getCouponListPath() {
        return "/coupon/mine";
    }

    /**
     * 优惠券信息
     */
    public String getCouponInfoPath() {
        return "/coupon/info";
    }

    /**
     * 优惠券可用检查
     */
    public String buildCheckCouponUrl() {
        return "http://www.mall.example/api.php?r=/coupon/ckcoupon&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 获取验证码
     */
    public String buildGetVerifyCodeUrl() {
        return "http://www.mall.example/api.php?r=/prize/getvcode&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 发送验证码
     */
    public String getVerifyCodeSendPath() {
        return "/account/vfsend";
    }

    /**
     * 提交验证码
     */
    public String buildCheckVerifyCodeUrl() {
        return "http://www.mall.example/api.php?r=/prize/checkvcode&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 初始化抽奖
     */
    public String buildPrizeInitUrl() {
        return "http://www.mall.example/api.php?r=/prize/iniz&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 获取抽奖结果
     */
    public String buildPrizeResultUrl() {
        return "http://www.mall.example/api.php?r=/prize/presult&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 获取抽奖列表
     */
    public String buildPrizeListUrl() {
        return "http://www.mall.example/api.php?r=/prize/plist&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 支付方式列表
     */
    public String getPaymentListPath() {
        return "/payment/all";
    }

    /**
     * 货到付款支付
     */
    public String getCodPaymentPath() {
        return "/payment/cod";
    }

    /**
     * 快钱支付
     */
    public String getKuaibillPaymentPath() {
        return "/payment/kuaibillmobile";
    }

    /**
     * 易宝支付
     */
    public String getYeepayPaymentPath() {
        return "/payment/yeepay";
    }

    /**
     * 广告列表
     */
    public String getAdPath() {
        return "/ad/d0";
    }

    /**
     * 验证支付结果
     */
    public String buildPaymentVerifyUrl() {
        return "http://www.mall.example/api.php?r=/payment/verify&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 获取订单信息
     */
    public String getOrderInfoPath() {
        return "/order/info";
    }

    /**
     * 当前版本信息
     */
    public String buildVersionQueryUrl() {
        // A fixed build value is sent after the token.
        return "http://www.mall.example/api.php?r=/version/query&appcode=YOUR_APP_CODE&token="+getToken()+"&build=20150522";
    }

    /**
     * 问题反馈
     */
    public String getFeedbackPath() {
        return "/feedback/dofeedback";
    }

    /**
     * 联系我们信息
     */
    public String buildContactInfoUrl() {
        return "http://www.mall.example/api.php?r=/contact/info&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 获取token，签名为 md5(时间:appcode/密钥) 的小写形式
     */
    public String buildTokenUrl() {
        // Seconds, not milliseconds. The same number is both hashed and sent as time.
        long time = System.currentTimeMillis() / 1000L;
        String credentials = "YOUR_APP_CODE/YOUR_APP_SECRET";
        // The hashed text is the time, a colon, then the credentials string, e.g. "1000:" followed
        // by the credentials. The hex digest is lowercased, so the sign has the same case whatever
        // case MD5Util returns.
        String sign=MD5Util.md5(time+":"+credentials).toLowerCase();
        // There is no token parameter here; time and sign take its place.
        return "http://www.mall.example/api.php?r=/token/get&appcode=YOUR_APP_CODE&time="+time+"&sign="+sign;
    }

    /**
     * 钱包数据
     */
    public String buildWalletUrl(String order) {
        // The order value is inserted as given, without the encoding that appendParams applies.
        return "http://www.mall.example/api.php?r=/payment/wallet&appcode=YOUR_APP_CODE&token="+getToken()+"&order="+order;
    }

    /**
     * 商品列表
     */
    public String buildProductListUrl(List<NameValuePair> params) {
        // rps-fields names the product fields to return, and city comes from preferences. Caller
        // params are appended after city through appendParams.
        return appendParams(params, "http://www.mall.example/api.php?r=/product/all&appcode=YOUR_APP_CODE&token="+getToken()+"&rps-fields=cuts,id,category,city,rebate_money,limit_level,city_place_region,city_place_street,name,flag,price,nowprice,img,imgs,intro,tags,begintime,overtime,time_remain,type,discount,sells_count,succ_buyers,surplus,gdistance,favorite,time_remain,is_countdown&city="+getCity());
    }

    /**
     * 支付帮助
     */
    public String buildPaymentHelpUrl() {
        return "http://www.mall.example/api.php?r=/payment/help&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 返利百分比
     */
    public String getRebatePercentPath() {
        return "/rebate/getpercent";
    }

    /**
     * 返利合计列表
     */
    public String getRebateSumListPath() {
        return "/rebate/getsumlist";
    }

    /**
     * 会员返利列表
     */
    public String getRebateAnybodyListPath() {
        return "/rebate/getanybodylist";
    }

    /**
     * 目录
     */
    public String buildCatalogMixedUrl() {
        return "http://www.mall.example/api.php?r=/catalog/mixed&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 加载大图
     */
    public String buildLargeImageUrl(String image) {
        // Same image route as buildSmallImageUrl but requests 450x268. The id is inserted
        // unencoded.
        return "http://www.mall.example/api.php?r=/image/get&appcode=YOUR_APP_CODE&token="+getToken()+"&width=450&height=268&view=image&id="+image;
    }

    /**
     * 创建订单
     */
    public String buildCreateOrderUrl(List<NameValuePair> params) {
        // Order fields arrive as params and are appended after the token, with values encoded.
        return appendParams(params, "http://www.mall.example/api.php?r=/order/create&appcode=YOUR_APP_CODE&token="+getToken());
    }

    /**
     * 热门分类
     */
    public String getCatalogHotPath() {
        return "/catalog/hot";
    }

    /**
     * 加载小图
     */
    public String buildSmallImageUrl(String image) {
        // Requests the 265x160 size of the image with the given id.
        return "http://www.mall.example/api.php?r=/image/get&appcode=YOUR_APP_CODE&token="+getToken()+"&width=265&height=160&view=image&id="+image;
    }

    /**
     * 修改订单
     */
    public String buildPutOrderUrl(List<NameValuePair> params) {
        // Same shape as buildCreateOrderUrl, on the order/put route.
        return appendParams(params, "http://www.mall.example/api.php?r=/order/put&appcode=YOUR_APP_CODE&token="+getToken());
    }

    /**
     * 专题列表
     */
    public String getSpecialListPath() {
        return "/special/all";
    }

    /**
     * 获取支付参数
     */
    public String buildPaymentGatewayUrl(List<NameValuePair> params) {
        // Caller params follow the token, with encoded values.
        return appendParams(params, "http://www.mall.example/api.php?r=/payment/gateway&appcode=YOUR_APP_CODE&token="+getToken());
    }

    /**
     * 单个专题
     */
    public String getSpecialOnePath() {
        return "/special/one";
    }

    /**
     * 我的订单
     */
    public String buildMyOrdersUrl(List<NameValuePair> params) {
        // The rps-join text is already percent-encoded and is inserted verbatim. Only the caller
        // params appended after it go through Uri.encode.
        return appendParams(params, "http://www.mall.example/api.php?r=/order/mine&appcode=YOUR_APP_CODE&token="+getToken()+"&rps-join=(/product/info)map(productid%3Eid%7E%3Eproduct)in[flag,name,img,favorite,price,nowprice,type,intro,weight,weightunit,time_remain,gdistance,surplus,is_countdown]");
    }

    /**
     * 排序关键字列表
     */
    public String buildSortKeysUrl() {
        return "http://www.mall.example/api.php?r=/sort/keys&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 城市列表
     */
    public String buildCitiesUrl() {
        return "http://www.mall.example/api.php?r=/place/citys&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 定位数据
     */
    public String buildGeoUrl() {
        // The city saved in preferences is sent alongside the token.
        return "http://www.mall.example/api.php?r=/place/geo&appcode=YOUR_APP_CODE&token="+getToken()+"&city="+getCity();
    }

    /**
     * 热卖商品
     */
    public String getProductHotPath() {
        return "/product/hot";
    }

    /**
     * 商品推荐
     */
    public String getProductRecommendPath() {
        return "/product/recommend";
    }

    /**
     * 评论列表
     */
    public String getCommentListPath() {
        return "/comment/all";
    }

    /**
     * 保存评论
     */
    public String getCommentSavePath() {
        return "/comment/save";
    }

    /**
     * 商家列表
     */
    public String getSellerListPath() {
        return "/seller/all";
    }

    /**
     * 商家信息
     */
    public String getSellerInfoPath() {
        return "/seller/info";
    }

    /**
     * 商品详情
     */
    public String getProductInfoPath() {
        return "/product/info";
    }

    /**
     * 收藏列表
     */
    public String getFavoriteListPath() {
        return "/member/favoritelist";
    }

    /**
     * 添加收藏
     */
    public String getAddFavoritePath() {
        return "/member/addfavorite";
    }

    /**
     * 红包抽奖
     */
    public String getLotteryPath() {
        return "/hongbao/lottery";
    }

    /**
     * 删除收藏
     */
    public String getDelFavoritePath() {
        return "/member/delfavorite";
    }

    /**
     * 登录
     */
    public String buildLoginUrl() {
        return "http://www.mall.example/api.php?r=/account/login&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 腾讯账号登录
     */
    public String buildTencentLoginUrl() {
        return "http://www.mall.example/api.php?r=/account/tencentlogin&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 手机账户信息
     */
    public String buildPhoneAccountUrl() {
        return "http://www.mall.example/api.php?r=/account/phone&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 修改密码
     */
    public String getUpdatePasswordPath() {
        return "/member/updatepassword";
    }

    /**
     * 手机号用户注册
     */
    public String getRegisterPhonePath() {
        return "/account/register_phone";
    }

    /**
     * 用户注册
     */
    public String buildRegisterUrl() {
        return "http://www.mall.example/api.php?r=/account/register&appcode=YOUR_APP_CODE&token="+getToken();
    }

    /**
     * 注销登录
     */
    public String buildLogoutUrl() {
        return "http://www.mall.example/api.php?r=/account/logout&appcode=YOUR_APP_CODE&token="+getToken();
    }

}
