package com.elvalio.itelmobiledialer.eventlistener;

/**
 * The kinds of event that go through app.events.EventBus between the screens and the dialer
 * service.
 */
public enum DialerEvent {
    BackUpOperationStatus,
    BlockStatusChangeEvent,
    BroadCastGroupMemberUpdateRequest,
    BroadCastGroupNameChangeRequest,
    CancelRunningCallNotification,
    DriveBackupProgress,
    EmailCallRecordingEvent,
    GroupProfilePictureResponse,
    GroupUpdateData,
    Message,
    Message200OkFoundFromServer,
    MuteOrUnMuteChangeEvent,
    OutgoingMessageDataEvent,
    ProgressEvent,
    RequestToFetchGroupInfo,
    SendDeleteMyAccountWsMessage,
    SendRequestToUpdateGroupAdmin,
    StopDialerService,
    SubscriberMessageSendEvent,
    SubscriberUpdatedEvent,
    WsRequestToChangeNumber,
    WsResponseOfChangeNumberRequest
}
