/*
 * Background thread that walks a list of hidden-video rows, casts each element to HideVideo and
 * passes each in turn to VideoVaultService.deleteVideo, off the caller's thread.
 */
package com.fenlavia.applock.vault.service;

import com.fenlavia.applock.vault.data.HideVideo;

import java.util.List;

class DeleteVideosThread extends  Thread{

    final VideoVaultService videoVaultService;
    final List videoList;

    DeleteVideosThread(VideoVaultService videoVaultService,List videoList){
        this.videoVaultService = videoVaultService;
        this.videoList = videoList;
    }

    @Override
    public void run(){
        for(Object obj : videoList){
            HideVideo video = (HideVideo)obj;
            this.videoVaultService.deleteVideo(video);
        }
    }
}
