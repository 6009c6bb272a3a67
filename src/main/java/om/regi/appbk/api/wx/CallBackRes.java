package om.regi.appbk.api.wx;

import com.syrario.appbk.api.BaseRes;

/**
 * 微信授权 response. Its package is the one its callers import.
 */
public class CallBackRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	// 2 绑定成功
	private Integer state;

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
