package com.minovan.txy.bean;

import java.io.Serializable;

/**
 * One dish of the weekly recipes (a row of selectRecipes): DATE yyyy-MM-dd, DINE_TYPE,
 * FOOD_NAME, IMG_SRC comma-separated image paths.
 */
public class RecipesBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String DATE;
	private String DINE_TYPE;
	private String FOOD_NAME;
	private String IMG_SRC;

	public String getDATE() {
		return DATE;
	}

	public String getDINE_TYPE() {
		return DINE_TYPE;
	}

	public String getFOOD_NAME() {
		return FOOD_NAME;
	}

	public String getIMG_SRC() {
		return IMG_SRC;
	}
}
