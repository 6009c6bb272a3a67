package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * One recommended topic. The app reads none of its fields.
 */
public class TopicRecommend implements Serializable {

	private static final long serialVersionUID = 1L;
}
