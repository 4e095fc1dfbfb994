package com.misavex.connectnextappone.business.connectnext.models;

import java.util.ArrayList;

import n3.JsonKey;

public class MatchesReponse {

    /**
     * This is null until assigned, so callers must check it before iterating.
     */
    @JsonKey(value = "matches")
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
