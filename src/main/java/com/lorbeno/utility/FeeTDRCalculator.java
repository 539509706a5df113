/*
 * Works out a transaction fee for an amount from a JSON table keyed by payment mode code. The
 * constructor parses the table once. calculateTDRAmount picks the entry for the mode and, by its
 * type, applies a flat fee, a percentage of the amount, or a range rule whose matched range names
 * its own flat or percentage rate. Results are rounded up to two decimals. Unknown modes and any
 * parse or lookup failure give null instead of an exception.
 */
package com.lorbeno.utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeTDRCalculator {
    private String TAG = FeeTDRCalculator.class.getSimpleName();
    private String mJSON;

    private String NET_BANKING = "NB";
    private String CREDIT_CARD = "CC";
    private String DEBIT_CARD = "DC";
    private String PAYTM_WALLET = "PTMW";
    private String OTHER_WALLETS = "OW";

    private Integer TDR_TYPE_PERCENTAGE = 1;
    private Integer TDR_TYPE_FLAT = 2;
    private Integer TDR_TYPE_VARIABLE = 3;

    private JSONObject mJSONObject;

    public FeeTDRCalculator(String inJSON) {
        mJSON = inJSON;
        try {
            // On bad JSON the object stays null; every later lookup then throws, and
            // calculateTDRAmount returns null.
            mJSONObject = new JSONObject(mJSON);
        } catch (JSONException inJSONException) {
            CustomLog.getInstance().e(TAG, "Failed to parse TDR Json. Got " + mJSON + " as json");
            mJSONObject = null;
        }
    }

    public Double calculateTDRAmount(String inPaymentMode, Double amount) {

        List<String> accepted = new ArrayList<>();
        accepted.add(NET_BANKING);
        accepted.add(CREDIT_CARD);
        accepted.add(DEBIT_CARD);
        accepted.add(PAYTM_WALLET);
        accepted.add(OTHER_WALLETS);

        // Codes outside the five accepted ones return null before the table is read.
        if (accepted.indexOf(inPaymentMode) == -1) {
            return null;
        }

        try {
            JSONObject object = mJSONObject.getJSONObject(inPaymentMode);

            if (object.get("type") == TDR_TYPE_FLAT) {
                return calculateFlatTDR(object.getDouble("r"), amount);
            } else if(object.get("type") == TDR_TYPE_PERCENTAGE) {
                return calculatePercentageTDR(object.getDouble("r"), amount);
            } else if(object.get("type") == TDR_TYPE_VARIABLE) {

                JSONArray array = object.getJSONArray("r");

                // Index the ranges by their comparison key
                HashMap<String, JSONObject> stuff = new HashMap<>();

                for (int i = 0; i < array.length(); i++) {
                    // A later range with the same ckey replaces an earlier one, so each key holds
                    // one range.
                    stuff.put((String)((JSONObject) array.get(i)).get("ckey"), (JSONObject) array.get(i));
                }

                // Keys are tried in this fixed order, whatever their order in the array, and the
                // first that holds wins. With lte 500 and gte 500 both present, an amount of 500
                // takes the lte rate.
                if (stuff.containsKey("lte")) {
                    if (amount <= stuff.get("lte").getDouble("amount")) {
                        return calculateAmountByComparisonKey(stuff, "lte", amount);
                    }
                }

                if (stuff.containsKey("lt")) {
                    if (amount < stuff.get("lt").getDouble("amount")) {
                        return calculateAmountByComparisonKey(stuff, "lt", amount);
                    }
                }

                if (stuff.containsKey("gte")) {
                    if (amount >= stuff.get("gte").getDouble("amount")) {
                        return calculateAmountByComparisonKey(stuff, "gte", amount);
                    }
                }

                if (stuff.containsKey("gt")) {
                    if (amount > stuff.get("gt").getDouble("amount")) {
                        return calculateAmountByComparisonKey(stuff, "gt", amount);
                    }
                }

                // The else range still has an upper bound. An amount above it falls through to the
                // exception below and returns null, and a table with no else entry also ends in
                // null through the generic catch.
                if (amount <= stuff.get("else").getDouble("amount")) {
                    return calculateAmountByComparisonKey(stuff, "else", amount);
                }

                throw new JSONException("Invalid TDR type in Payment mode JSON");

            } else {
                throw new JSONException("Invalid TDR type in Payment mode JSON");
            }
        } catch (JSONException inJs) {
            CustomLog.getInstance().e(TAG, "Failed to parse TDR's payment mode Json. Got " + mJSON + " as json");
            return null;
        } catch (Exception Ex) {
            CustomLog.getInstance().e(TAG, "Failed to process TDR's payment mode Json. Got " + mJSON + " as json", Ex);
            return null;
        }
    }

    /**
     * Returns null when rtype is neither flat nor percentage, or when r or rtype is missing.
     */
    private Double calculateAmountByComparisonKey(HashMap<String, JSONObject> stuff, String inComparisonKey, Double amount) {
        try {
            Double r = stuff.get(inComparisonKey).getDouble("r");

            if (stuff.get(inComparisonKey).getInt("rtype") == TDR_TYPE_FLAT) {
                return calculateFlatTDR(r, amount);
            } else if (stuff.get(inComparisonKey).getInt("rtype") == TDR_TYPE_PERCENTAGE) {
                return calculatePercentageTDR(r, amount);
            }

        } catch (JSONException inJS) {
            return null;
        }

        return null;
    }

    private Double calculateFlatTDR(double inR, double inAmount) {
        // The amount is ignored. A flat r of 4.001 gives ceil(400.1) / 100 = 4.01.
        return Double.parseDouble(Math.ceil((inR * 100)) / 100 + "");
    }

    private Double calculatePercentageTDR(double inR, double inAmount) {
        // r is a fraction, not a whole percent. An r of 0.25 on 10.01 gives 2.5025, then
        // ceil(250.25) / 100 = 2.51.
        return Double.parseDouble(Math.ceil((inR * inAmount * 100)) / 100 + "");
    }

}
