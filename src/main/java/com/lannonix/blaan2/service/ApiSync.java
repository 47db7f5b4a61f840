package com.lannonix.blaan2.service;

import app.ui.DF;
import app.ui.DS;
import rx.Observable;
import app.ui.Da;
import app.ui.Dl;
import app.ui.CampaignList;
import app.ui.za;

public interface ApiSync {

    @DF(ˋ = "api/Campaigns/Mobile")
    Da<CampaignList> GetCampaigns();



    /**
     * Both download methods share the "{name}" template, so the argument supplies the whole
     * relative path.
     */
    @DF(ˋ = "{name}")
    Observable<Dl<za>> downloadImage(@DS(ॱ = "name") String name);

    @DF(ˋ = "{name}")
    Observable<Dl<za>> downloadImageOkhttp3(@DS(ॱ = "name") String contantImage);



}
