/*
 * Holds an amount in fen as a BigDecimal. Yuan values are scaled by 100 on the way in and on the
 * way out, and each arithmetic method returns a new WFMoney instead of changing this one.
 */
package com.miviren.commonsdk;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Amount of money held in RMB fen.
 *
 * WFMoney.createFromRMBFen(BigDecimal one_fen)
 * WFMoney.createFromRMBYuan(BigDecimal one_yuan)
 */
public class WFMoney {
	
	private BigDecimal rmbFen;
	
	private WFMoney(BigDecimal rmbFen) {
		this.rmbFen = rmbFen;
	}
	
	public BigDecimal valueOfRMBFen() {
		return rmbFen;
	}
	
	public BigDecimal valueOfRMBYuan() {
		// Dividing by 100 always gives an exact decimal, e.g. 150 fen gives 1.5 yuan.
		return rmbFen.divide(new BigDecimal(100));
	}
	
	public static WFMoney createFromRMBFen(BigDecimal rmbFen) {
		return new WFMoney(rmbFen);
	} 
	
	public static WFMoney createFromRMBYuan(BigDecimal rmbYuan) {
		return new WFMoney(rmbYuan.multiply(new BigDecimal(100)));
	}
	
	 public WFMoney multiply(BigDecimal multiplicand) {
		return new WFMoney(rmbFen.multiply(multiplicand));
	}
	
	public WFMoney divide(BigDecimal divider) {
		// Without a MathContext, BigDecimal.divide throws ArithmeticException when the quotient
		// has no exact decimal form, as when 100 fen is divided by 3.
		return new WFMoney(rmbFen.divide(divider));		
	}

	public BigDecimal divide(WFMoney divider) {
		// Keeps two significant digits, e.g. 1000 fen over 300 fen gives 3.3, and 100 over 300
		// gives 0.33.
		MathContext m = new MathContext(2, RoundingMode.HALF_DOWN);
		return rmbFen.divide(divider.rmbFen, m);		
	}

	public WFMoney substract(BigDecimal subtrahend) {
		return new WFMoney(rmbFen.subtract(subtrahend));
	}
}
