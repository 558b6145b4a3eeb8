/*
 * Holds one ring-chart segment's count, label and color, set through the public fields or the
 * three-argument constructor.
 */
package com.drasator.ui.util;

/**
 * 类描述: 圆环图实体类
 *
 */
public class AnnulusChartBean {
    public int number;//出现次数
    public String numName; //名字
    public String color; //颜色
    public AnnulusChartBean() {

    }

    public AnnulusChartBean(int number, String numName, String color) {
        this.number = number;
        this.numName = numName;
        this.color = color;
    }
}
