package org.selrivo.base;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Parses a response according to owner.requestType and reports one result code to the owner.
 * Request types not listed here are never reported on success.
 */
@SuppressWarnings("deprecation")
class HttpResultHandler extends AsyncHttpResponseHandler {

	final ApiClient owner;
	HttpResultHandler(ApiClient owner_){
		super();
		owner = owner_;
		ApiClient.pending.add(this);
	}

	@Override
	public void onFinish() {
		ApiClient.pending.remove(this);
	}
	
	@Override
	public void onSuccess(String response) {
		// The raw response is logged only in debug mode.
		if(owner.debug)
			Log.w("response", response);

		switch(owner.requestType){
			case 1:
			case 20:
			case 35:
			case 36:
			case 37:
			case 38:
			case 40:
			case 139:
			case 140:
			case 400:
			case 401:
			case 402:
			case 403:
			case 509:
			case 513:
			case 601:
			case 603:
			case 605:
			case 606:
			case 616:
			case 615:
			case 621:
			case 623:
			case 625:
			case 701:
			case 706:
			case 708:
			case 712:
			case 713:
			case 714:
			case 723:
			case 752:
			case 802:
			{
				// These request types are parsed as lists. The other group goes through
				// handleResponse.
				String result = owner.parseListResponse(response);
				// A null result becomes "-1", which matches no branch below and so is reported as
				// code 0 with text "-1".
				if(result == null)
					result = "-1";
					
				// Only -101, -102, -103 and -10 are passed on as their own codes. Every other
				// result string is reported as code 0, with the string itself as the text.
				if(result.equals(String.valueOf(-101)))
					owner.notifyResult(-101,result); 
				else if(result.equals(String.valueOf(-102)))
					owner.notifyResult(-102,result);
				else if(result.equals(String.valueOf(-103)))
					owner.notifyResult(-103, result);
				else if(result.equals(String.valueOf(-10)))
					owner.notifyResult(-10, result);
				else if(result.equals(String.valueOf(0)))
					owner.notifyResult(0, result);
				else 
					owner.notifyResult(0, result);
			}	
			break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 29:
			case 30:
			case 41:
			case 42:
			case 502:
			case 503:
			case 504:
			case 506:
			case 507:
			case 508:
			case 510:
			case 511:
			case 512:
			case 602:
			case 604:
			case 607:
			case 608:
			case 609:
			case 610:
			case 611:
			case 612:
			case 613:
			case 614:
			case 617:
			case 618:
			case 619:
			case 620:
			case 622:
			case 624:
			case 626:
			case 627:
			case 628:
			case 629:
			case 630:
			case 631:
			case 632:
			case 633:
			case 702:
			case 703:
			case 704:
			case 705:
			case 707:
			case 709:
			case 710:
			case 711:
			case 715:
			case 716:
			case 717:
			case 718:
			case 719:
			case 720:
			case 721:
			case 724:
			case 725:
			case 726:
			case 730:
			case 800:
			case 801:
			case 803:
			case 900:
			{
				String result = owner.handleResponse(response);
				if(result == null)
					result = "-1";
					
				if(result.equals(String.valueOf(-101)))
					owner.notifyResult(-101,result); 
				else if(result.equals(String.valueOf(-102)))
					owner.notifyResult(-102,result);
				else if(result.equals(String.valueOf(-103)))
					owner.notifyResult(-103, result);
				else if(result.equals(String.valueOf(-10)))
					owner.notifyResult(-10, result);
				else if(result.equals(String.valueOf(0)))
					owner.notifyResult(0, result);
				else 
					owner.notifyResult(0, result);
			}	
			break;
			// The address fields are written into globals under the names userToken, userPhone,
			// userEmail and userAvatar.
			case 1000:
				//解析地址信息
				try{
					JSONObject responseObject = (JSONObject)JSONValue.parse(response);
					JSONObject resultObject = (JSONObject)responseObject.get("result");
					ApiClient.globals.userToken = (String)resultObject.get("formatted_address");
					JSONObject addressComponent = (JSONObject)resultObject.get("addressComponent");
					ApiClient.globals.userPhone = (String)addressComponent.get("city");
					ApiClient.globals.userEmail = (String)addressComponent.get("district");	
					ApiClient.globals.userAvatar = (String)addressComponent.get("street");
					owner.notifyResult(0, "0");
				}catch(Exception e){
					// Any parse problem, including a missing key or a wrong JSON type, is reported
					// as -103.
					owner.notifyResult(-103, "");
				}
		}
		// The base handler runs only after the owner has been notified.
		super.onSuccess(response);
	}
	
	@Override
	public void onFailure(Throwable t){
		super.onFailure(t);
		Log.w("response", "FAIL");
		// Every transport failure is reported as -101 with empty text.
		owner.notifyResult(-101,"");
	}
}
