// Page side of `_communityCordovaBridge`: sign-in, the signed-in account's credentials and logout.
(function () {
  if (window.communityCordova || !window._communityCordovaBridge) return;
  var bridge = window._communityCordovaBridge;
  window.communityCordova = {
    authenticate: function () { return JSON.parse(bridge.authenticate()); },
    getAuthCredentials: function () { return JSON.parse(bridge.getAuthCredentials()); },
    logoutCurrentUser: function () { bridge.logoutCurrentUser(); }
  };
})();
