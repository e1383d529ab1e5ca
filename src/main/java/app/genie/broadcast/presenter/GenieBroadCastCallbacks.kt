package app.genie.broadcast.presenter

interface GenieBroadCastCallbacks
