package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

/**
 * 收藏帖子列表 response. The app parses the reply as TopicListRes.
 */
public class CollectTopicListRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
