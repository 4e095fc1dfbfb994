/*
 * Wraps the top-level "matches" array of a response, letting Gson turn the whole body into a list
 * of Matches objects in one step.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MatchesReponse {

    /**
     * Stays null, not empty, when the response has no "matches" key.
     */
    @SerializedName(value = "matches")
    public ArrayList<Matches> matchesArrayList;

    public ArrayList<Matches> getMatchesArrayList() {
        return matchesArrayList;
    }

    public void setMatchesArrayList(ArrayList<Matches> matchesArrayList) {
        this.matchesArrayList = matchesArrayList;
    }

    @Override
    public String toString() {
        return "MatchesReponse{" +
                "matchesArrayList=" + matchesArrayList +
                '}';
    }
}
