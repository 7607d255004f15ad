/*
 * A product line for placing an order that also carries an amount of vc held as text. The field
 * defaults to "0.0". The String constructor replaces that default, so passing null leaves vc null.
 */
package cn.dorvetia.wawoapp.outvo.placeorder;

public class PlaceOrderProductWithVcVo extends PlaceOrderProductVo{
	private static final long serialVersionUID = 1L;
	private String vc="0.0";
	
	public PlaceOrderProductWithVcVo(){
		
	}
	public PlaceOrderProductWithVcVo(String vc){
		this.vc=vc;
	}

	public String getVc() {
		return vc;
	}

	public void setVc(String vc) {
		this.vc = vc;
	}
	
	
}
