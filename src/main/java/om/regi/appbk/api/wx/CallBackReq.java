/*
 * Carries a WeChat authorization request: a type plus the account's union id, open id, nick name,
 * avatar and sex, each a plain field behind a getter and setter, with a fixed serialVersionUID for
 * Java serialization through BaseReq.
 */
package om.regi.appbk.api.wx;

import com.syrario.appbk.api.BaseReq;

/**
 * 微信授权 request: bind sends type 1, untie type 0. Its package is the one its
 * callers import.
 */
public class CallBackReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer, so a type never set stays null rather than 0.
	 */
	private Integer type;
	private String unionId;
	private String openId;
	private String nickName;
	private String avatar;
	private String sex;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
