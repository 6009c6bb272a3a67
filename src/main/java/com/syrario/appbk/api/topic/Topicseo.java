package com.syrario.appbk.api.topic;

import java.io.Serializable;

/**
 * 帖子 SEO 信息
 * Only named by a response no caller reads, so it has no fields yet.
 */
public class Topicseo implements Serializable {

	private static final long serialVersionUID = 1L;
}
